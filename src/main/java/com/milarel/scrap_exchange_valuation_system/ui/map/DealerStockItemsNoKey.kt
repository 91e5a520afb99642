/*
 * Returns null for every listing, and its nullable type fits the content-type adapter.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import com.milarel.scrap_exchange_valuation_system.data.model.ApiDealerListing

internal val DealerStockItemsNoKey: (ApiDealerListing) -> Any? = { null }
