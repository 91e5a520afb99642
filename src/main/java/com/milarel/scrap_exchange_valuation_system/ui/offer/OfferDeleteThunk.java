/*
 * Zero-argument callback holding an OfferViewModel, an ApiOffer and a MutableState. It passes all
 * three, in that order, to one of two offer hub handlers: the first when the selector is 0, the
 * second for any other value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;

import app.viewmodel.OfferViewModel;

import functions.Function0;

import runtime.MutableState;

public final class OfferDeleteThunk implements Function0 {
    public final int i;
    public final OfferViewModel vm;
    public final ApiOffer offer$inlined;
    public final MutableState input$delegate;

    /**
     * The selector is the last parameter. Both targets take the same three values, so the selector
     * alone changes the behaviour.
     */
    public OfferDeleteThunk(OfferViewModel offerViewModel, ApiOffer apiOffer, MutableState mutableState, int i2) {
        this.i = i2;
        this.vm = offerViewModel;
        this.offer$inlined = apiOffer;
        this.input$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.i) {
            case 0:
                return OfferHubScreenKt$OfferHubScreen$5.invoke$lambda$21$lambda$11(this.vm, this.offer$inlined, this.input$delegate);
            default:
                return OfferHubScreenKt.invoke$lambda$5$lambda$4(this.vm, this.offer$inlined, this.input$delegate);
        }
    }
}
