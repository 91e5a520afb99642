/*
 * Gives every list index a null content type.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

internal fun <T> CompareTabNullContentType(items: List<T>): (Int) -> Any? = { index ->
    @Suppress("UNUSED_EXPRESSION") items[index]; null
}
