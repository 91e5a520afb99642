/*
 * Content-type lambda that ignores its argument and always returns null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

private operator fun NullContentType.invoke(it: Any?): Nothing? = null
