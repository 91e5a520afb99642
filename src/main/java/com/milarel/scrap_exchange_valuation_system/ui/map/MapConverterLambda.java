/*
 * Maps one input value to a result for the map screen's lists and clusters, without captured
 * state: each case casts the incoming object to its own model type and returns what the matching
 * static helper produces. Because the only field is the case number, two instances built with the
 * same number behave identically.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiDealerListing;
import com.milarel.scrap_exchange_valuation_system.data.model.DealerMapProfile;
import com.milarel.scrap_exchange_valuation_system.data.model.DealerReview;

// Shared stateless one-argument function for the map screen; caseIndex selects which body runs.
public final class MapConverterLambda implements ld.c_2 {
    public final int caseIndex;

    public MapConverterLambda(int i) {
        this.caseIndex = i;
    }

    /**
     * The argument's expected type depends on the case, for example a DealerMapProfile for case 1
     * and a String for case 3; passing another type throws ClassCastException here, while a null
     * passes through the cast unchanged.
     */
    @Override
    public final Object invoke(Object object) {
        switch (this.caseIndex) {
            case 0:
                return MapScreenKt$LiveActivityFeedSheet$1.LiveActivityFeedSheet$lambda$14$lambda$11$lambda$10$lambda$2$lambda$0((ApiDealerListing)object);
            case 1:
                return DealerCluster.fromProfile((DealerMapProfile)object);
            case 2:
                return MapScreenKt.listingIdKey$lambda$14((DealerReview)object);
            case 3:
                return MapScreenKt.MapContainerWithViewMode$lambda$13((String)object);
            case 4:
                return MapScreenKt.listingIdKey$lambda$15((ApiDealerListing)object);
            default:
                return MapScreenKt.dealerIdKey$lambda$16((DealerMapProfile)object);
        }
    }
}
