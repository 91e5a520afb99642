/*
 * Holds three no-argument callbacks; invoke casts the two captured objects as its kind requires
 * and calls cancelRecording, declineOffer or invokeWithBuyerId.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;

import app.viewmodel.OfferDetailViewModel;

import zd.a_2;

public final class OfferHubThunk implements a_2 {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    public final Object second;
    public final Object first;

    /**
     * The second value comes before the first. Kind 0 expects a VoiceRecorder and an l1_2, kind 1
     * an OfferDetailViewModel and an ApiOffer, and any other kind a zd.c_2 and an Integer.
     */
    public OfferHubThunk(int which, Object secondValue, Object firstValue) {
        this.kind = which;
        this.second = secondValue;
        this.first = firstValue;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                return OfferHubScreenKt$ChatTab$7$3.cancelRecording((VoiceRecorder) this.second, (l1_2) this.first);
            }
            case 1: {
                return OfferHubScreenKt$OfferHubScreen$5$1$2$2$6.declineOffer((OfferDetailViewModel) this.second, (ApiOffer) this.first);
            }
            default: {
                return OfferHubScreenKt.invokeWithBuyerId((zd.c_2) this.second, (Integer) this.first);
            }
        }
    }

}
