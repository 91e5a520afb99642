/*
 * Two-argument callback taking a Composer and an int. By selector it draws a chat photo, the
 * handshake success overlay or the counter-offer dialog, each with two captured objects and one
 * captured int.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;

import java.util.List;

import functions.Function0;
import functions.Function2;

import runtime.Composer;

public final class OfferAttachmentAction implements Function2 {
    public final int i;
    public final int p0;
    public final Object p1;
    public final Object p2;

    /**
     * The first parameter is the int stored in p0 and the second is the selector, so the two int
     * arguments are easy to swap.
     */
    public OfferAttachmentAction(int i7, int i2, Object obj, Object obj2) {
        this.i = i2;
        this.p1 = obj;
        this.p2 = obj2;
        this.p0 = i7;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.i) {
            case 0:
                return ChatAttachmentsKt.ChatPhoto$lambda$46((String) this.p1, (String) this.p2, this.p0, (Composer) p0, ((Integer) p1).intValue());
            case 1:
                return OfferHubScreenKt.HandshakeSuccessOverlay((String) this.p1, (Function0) this.p2, this.p0, (Composer) p0, ((Integer) p1).intValue());
            default:
                return OfferHubScreenKt.CounterOfferDialog((List) this.p1, (ApiOffer) this.p2, this.p0, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
