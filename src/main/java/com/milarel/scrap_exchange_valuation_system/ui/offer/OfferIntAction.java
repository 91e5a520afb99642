/*
 * One-argument callback with a single untyped capture whose type follows the selector. Cases 0 and
 * 1 pair an OfferViewModel or a Function1 with an Integer argument. Case 2 pairs a Function0 with
 * a FocusState, and any other value pairs a VoiceRecorder with a DisposableEffectScope.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import focus.FocusState;

import app.viewmodel.OfferViewModel;

import functions.Function0;
import functions.Function1;

import runtime.DisposableEffectScope;

public final class OfferIntAction implements Function1 {
    public final int i;
    public final Object s;

    /**
     * The capture and the selector must agree; a mismatched pair fails with ClassCastException
     * when invoke runs, not here.
     */
    public OfferIntAction(int i2, Object obj) {
        this.i = i2;
        this.s = obj;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.i) {
            case 0:
                return OfferHubScreenKt$OfferHubScreen$5.invoke$lambda$5$lambda$3((OfferViewModel) this.s, (Integer) p0);
            case 1:
                return OfferHubScreenKt$OfferHubScreen$5$1$2$2$6.invoke$lambda$6((Function1) this.s, (Integer) p0);
            case 2:
                return OfferHubScreenKt.rememberAudioAttachmentLauncher$lambda$53$lambda$52$lambda$47((Function0) this.s, (FocusState) p0);
            default:
                return OfferHubScreenKt.rememberVoiceRecorder$lambda$6$lambda$3((VoiceRecorder) this.s, (DisposableEffectScope) p0);
        }
    }
}
