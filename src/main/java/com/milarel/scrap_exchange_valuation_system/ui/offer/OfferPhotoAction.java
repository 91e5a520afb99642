/*
 * One-argument callback capturing an OfferViewModel, an ApiOffer and a MutableState, which it
 * forwards with the argument to an offer hub handler. The argument is a String when the selector
 * is 0 and a byte array for any other value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;

import app.viewmodel.OfferViewModel;

import functions.Function1;

import runtime.MutableState;

public final class OfferPhotoAction implements Function1 {
    public final int i;
    public final OfferViewModel vm;
    public final ApiOffer offer$inlined;
    public final MutableState offerId$delegate;

    /**
     * The selector comes last. A wrong selector makes invoke cast the argument to the other
     * branch's type and fail.
     */
    public OfferPhotoAction(OfferViewModel offerViewModel, ApiOffer apiOffer, MutableState mutableState, int i2) {
        this.i = i2;
        this.vm = offerViewModel;
        this.offer$inlined = apiOffer;
        this.offerId$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.i) {
            case 0:
                return OfferHubScreenKt$OfferHubScreen$5.invoke$lambda$10$lambda$7$lambda$6$lambda$5(this.vm, this.offer$inlined, this.offerId$delegate, (String) p0);
            default:
                return OfferHubScreenKt$OfferHubScreen$5.invoke$lambda$20$lambda$17$lambda$14$lambda$13$lambda$12(this.vm, this.offer$inlined, this.offerId$delegate, (byte[]) p0);
        }
    }
}
