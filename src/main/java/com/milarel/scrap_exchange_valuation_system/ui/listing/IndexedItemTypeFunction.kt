/*
 * Gives a content type for each index of a list of listings, and every index yields null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing

class IndexedItemTypeFunction(
    private val items: List<ApiListing>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
