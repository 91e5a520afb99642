/*
 * Turns a per-item content-type function into one taking a list index.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

internal fun <T> CounterOfferContentTypeAt(
    items: List<T>,
    contentType: (item: T) -> Any?
): (index: Int) -> Any? = { i -> contentType(items[i]) }
