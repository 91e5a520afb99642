/*
 * One-argument callback over a single captured MutableState. Selector 0 forwards a
 * DisposableEffectScope to the audio playback setup, and any other value unboxes a Boolean
 * argument for OfferHubScreen.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import functions.Function1;

import runtime.DisposableEffectScope;
import runtime.MutableState;

public final class OfferFlagAction implements Function1 {
    public final int i;
    public final MutableState state$delegate;

    public OfferFlagAction(int i2, MutableState mutableState) {
        this.i = i2;
        this.state$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.i) {
            case 0:
                return ChatAttachmentsKt.rememberAudioPlayback$lambda$26$lambda$21$lambda$19$lambda$18(this.state$delegate, (DisposableEffectScope) p0);
            default:
                // Unboxing means a null argument throws NullPointerException before the target
                // runs.
                return OfferHubScreenKt.OfferHubScreen$lambda$14(this.state$delegate, ((Boolean) p0).booleanValue());
        }
    }
}
