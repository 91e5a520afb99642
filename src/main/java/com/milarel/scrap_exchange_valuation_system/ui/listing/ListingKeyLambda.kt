/*
 * Turns a key function that takes an index and an item into one that takes only the index, looking
 * the item up in items.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing

internal class ListingKeyLambda(
    private val key: (Int, ApiListing) -> Any,
    private val items: List<ApiListing>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
