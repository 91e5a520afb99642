/*
 * Maps an index to a listing's key through items[index], and this key can never be null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import com.milarel.scrap_exchange_valuation_system.data.model.ApiDealerListing

internal class DealerStockItemsKey(
    private val key: (ApiDealerListing) -> Any,
    private val items: List<ApiDealerListing>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
