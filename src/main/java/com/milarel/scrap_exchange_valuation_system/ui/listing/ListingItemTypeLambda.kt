/*
 * Content-type lookup for a listing list that returns null for every index, so all items share one
 * type.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing

internal class ListingItemTypeLambda(
    private val items: List<ApiListing>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an index outside items.
        items[index]
        return null
    }
}
