/*
 * Turns a single argument into a derived value through one of six static functions, mostly keys
 * for dealer listings, dealer profiles and reviews. Only the selector is captured, so the result
 * depends on the selector and the argument alone.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiDealerListing;
import com.milarel.scrap_exchange_valuation_system.data.model.DealerMapProfile;
import com.milarel.scrap_exchange_valuation_system.data.model.DealerReview;

// Maps the argument through the lambda body chosen by selector.
public final class MapValueMapper implements zd.c_2 {
    public final int selector;

    public MapValueMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object o) {
        // Selectors 0 and 3 both take an ApiDealerListing but call different functions, and 1 and
        // 5 both take a DealerMapProfile. Any selector above 4 ends in dealerMapProfileKey.
        switch (selector) {
            case 0:
                return MapScreenKt$LiveActivityFeedSheet$1.listingKey((ApiDealerListing) o);
            case 1:
                return DealerCluster.keyOf((DealerMapProfile) o);
            case 2:
                return MapScreenKt.ignoreMaterialSelection((String) o);
            case 3:
                return MapScreenKt.dealerStockKey((ApiDealerListing) o);
            case 4:
                return MapScreenKt.reviewKey((DealerReview) o);
            default:
                return MapScreenKt.dealerMapProfileKey((DealerMapProfile) o);
        }
    }
}
