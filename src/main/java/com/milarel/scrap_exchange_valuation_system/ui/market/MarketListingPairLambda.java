/*
 * Turns an index and an ApiListing into the key produced by listingKey, and since it captures
 * nothing one instance can be reused.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;

public final class MarketListingPairLambda implements zd.e_2 {
   @Override
   public final Object invoke(Object index, Object listing) {
      return MarketplaceScreenKt$MarketplaceScreen$13.listingKey((Integer)index, (ApiListing)listing);
   }
}
