/*
 * One-argument String callback that forwards the text and two captured MutableState values to one
 * of two counter-offer dialog handlers. Selector 0 picks the first handler and any other value
 * picks the second.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import functions.Function1;

import runtime.MutableState;

public final class CounterOfferTextAction implements Function1 {
    public final int i;
    public final MutableState p1;
    public final MutableState p2;

    public CounterOfferTextAction(int i2, MutableState mutableState, MutableState mutableState2) {
        this.i = i2;
        this.p1 = mutableState;
        this.p2 = mutableState2;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.i) {
            // Both branches receive the same two states in the same order, so only the target
            // differs.
            case 0:
                return OfferHubScreenKt$CounterOfferDialog$4.invoke$lambda$8$lambda$7(this.p1, this.p2, (String) p0);
            default:
                return OfferHubScreenKt$CounterOfferDialog$4.invoke$lambda$15$lambda$11$lambda$10(this.p1, this.p2, (String) p0);
        }
    }
}
