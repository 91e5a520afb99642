/*
 * Key function that ignores its item and always returns null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

internal val NullItemKey: (Any?) -> Any? = { null }
