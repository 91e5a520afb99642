/*
 * Turns a key function of index and listing into a key lookup by index alone over one list.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing

class IndexedItemKeyFunction(
    private val key: Function2<Int, ApiListing?, Any>,
    private val items: List<ApiListing>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
