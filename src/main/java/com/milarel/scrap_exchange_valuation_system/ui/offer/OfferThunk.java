/*
 * Zero-argument callback with two untyped captures whose types follow the selector. Case 0 takes a
 * VoiceRecorder and a MutableState, case 1 an OfferViewModel and an ApiOffer, and any other value
 * a Function1 and an Integer.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;

import app.viewmodel.OfferViewModel;

import functions.Function0;
import functions.Function1;

import runtime.MutableState;

public final class OfferThunk implements Function0 {
    public final int i;
    public final Object p1;
    public final Object p2;

    public OfferThunk(int i2, Object obj, Object obj2) {
        this.i = i2;
        this.p1 = obj;
        this.p2 = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.i) {
            case 0:
                return OfferHubScreenKt$ChatTab$7$3.invoke$lambda$9$lambda$6((VoiceRecorder) this.p1, (MutableState) this.p2);
            case 1:
                return OfferHubScreenKt$OfferHubScreen$5$1$2$2$6.invoke$lambda$1$lambda$0((OfferViewModel) this.p1, (ApiOffer) this.p2);
            default:
                // This Integer is the one fixed at construction, not a call-time argument, since a
                // Function0 takes none.
                return OfferHubScreenKt.MyOffersContent$lambda$4$lambda$2((Function1) this.p1, (Integer) this.p2);
        }
    }
}
