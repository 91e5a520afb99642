/*
 * Zero-argument callback whose selector picks between two targets. Selector 0 passes a captured
 * OfferViewModel, ApiOffer and Function1 to an offer hub handler. Any other value passes a
 * Context, a Function0 and a LaunchCallback to the audio attachment launcher.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;

import android.content.Context;

import app.launcher.LaunchCallback;
import app.viewmodel.OfferViewModel;

import functions.Function0;
import functions.Function1;

public final class OfferContextThunk implements Function0 {
    public final int i;
    public final Object p1;
    public final Object p2;
    public final Object p3;

    /**
     * The slots are untyped, so the caller must give each slot the type the chosen case casts it
     * to.
     */
    public OfferContextThunk(Object obj, Object obj2, Object obj3, int i2) {
        this.i = i2;
        this.p1 = obj;
        this.p2 = obj2;
        this.p3 = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.i) {
            case 0:
                return OfferHubScreenKt$OfferHubScreen$5$1$2$2$6.invoke$lambda$3$lambda$2((OfferViewModel) this.p1, (ApiOffer) this.p2, (Function1) this.p3);
            default:
                return OfferHubScreenKt.rememberAudioAttachmentLauncher$lambda$53$lambda$52$lambda$43$lambda$41((Context) this.p1, (Function0) this.p2, (LaunchCallback) this.p3);
        }
    }
}
