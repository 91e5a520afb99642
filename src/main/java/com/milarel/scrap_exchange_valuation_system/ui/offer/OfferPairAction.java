/*
 * Stateless two-argument function whose selector picks the target. Case 0 and the default turn an
 * Integer and an ApiOffer into a key through two different key functions. Case 1 hands a byte
 * array and a Long to the voice recorder handler.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;

import functions.Function2;

public final class OfferPairAction implements Function2 {
    public final int i;

    public OfferPairAction(int i2) {
        this.i = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.i) {
            case 0:
                return MyOffersScreenKt$MyOffersScreen$3$1$3.offerKey((Integer) p1, (ApiOffer) p2);
            case 1:
                return OfferHubScreenKt.rememberVoiceRecorder$lambda$5$lambda$2((byte[]) p1, (Long) p2);
            default:
                return OfferHubScreenKt.offerItemKey((Integer) p1, (ApiOffer) p2);
        }
    }
}
