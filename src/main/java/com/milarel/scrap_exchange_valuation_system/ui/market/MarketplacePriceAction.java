/*
 * Stateless two-argument function that passes an Integer and an ApiListing straight to listingKey
 * and returns its result; other argument types fail the casts.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;

import functions.Function2;

public final class MarketplacePriceAction implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return MarketplaceScreenKt$MarketplaceScreen$9.listingKey((Integer) obj, (ApiListing) obj2);
    }
}
