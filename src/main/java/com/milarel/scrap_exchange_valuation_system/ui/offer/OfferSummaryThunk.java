/*
 * Zero-argument callback that passes one captured ApiOffer to one of two OfferCard helpers: the
 * first when the selector is 0, the second otherwise.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;

import functions.Function0;

public final class OfferSummaryThunk implements Function0 {
    public final int i;
    public final ApiOffer offer;

    /**
     * The selector comes first and the offer second.
     */
    public OfferSummaryThunk(int i2, ApiOffer apiOffer) {
        this.i = i2;
        this.offer = apiOffer;
    }

    @Override
    public final Object invoke() {
        switch (this.i) {
            case 0:
                return OfferHubScreenKt.OfferCard$lambda$31$lambda$30$lambda$20(this.offer);
            default:
                return OfferHubScreenKt.OfferCard$lambda$31$lambda$30$lambda$22(this.offer);
        }
    }
}
