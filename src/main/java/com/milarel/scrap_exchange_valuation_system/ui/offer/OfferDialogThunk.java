/*
 * Zero-argument callback that forwards a captured Function0 and MutableState to one of two offer
 * hub handlers: the first when i is 0, the second otherwise.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import functions.Function0;

import runtime.MutableState;

public final class OfferDialogThunk implements Function0 {
    public final int i;
    public final Function0 s;
    public final MutableState s$delegate;

    /**
     * The selector comes last; both cases pass the two captures in the order they are stored.
     */
    public OfferDialogThunk(Function0 action, MutableState mutableState, int i2) {
        this.i = i2;
        this.s = action;
        this.s$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.i) {
            case 0:
                return OfferHubScreenKt$OfferHubScreen$5.invoke$lambda$16$lambda$0(this.s, this.s$delegate);
            default:
                return OfferHubScreenKt.OfferHubScreen$lambda$16$lambda$10$lambda$8(this.s, this.s$delegate);
        }
    }
}
