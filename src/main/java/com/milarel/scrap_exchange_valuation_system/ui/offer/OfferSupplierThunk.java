/*
 * Zero-argument callback whose single untyped capture must match the selector. For case 0 it is a
 * LaunchCallback passed to the audio attachment launcher. For any other value it is a
 * MutableFloatState passed to the chat progress ticker.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import functions.Function0;

import app.launcher.LaunchCallback;

import runtime.MutableFloatState;

public final class OfferSupplierThunk implements Function0 {
    public final int i;
    public final Object s;

    public OfferSupplierThunk(int i2, Object obj) {
        this.i = i2;
        this.s = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.i) {
            case 0:
                return OfferHubScreenKt$ChatTab$7$3.rememberAudioAttachmentLauncher$lambda$53$lambda$52$lambda$51((LaunchCallback) this.s);
            default:
                return ChatAttachmentsKt.startProgressTicker$lambda$52((MutableFloatState) this.s);
        }
    }
}
