/*
 * Packs five different one-argument callbacks into one class. The selector i picks which target
 * invoke calls, and p1 to p3 hold the values that target needs. Each selector value therefore
 * fixes the meaning and the expected runtime type of every captured slot and of the argument.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import java.time.Instant;
import java.util.List;

import lazy.LazyListScope;

import app.viewmodel.MarketViewModel;

import functions.Function0;
import functions.Function1;

import runtime.MutableState;
import runtime.State;

public final class MarketplaceActionLambda implements Function1 {
    public final int i;
    public final Object p1;
    public final Object p2;
    public final Object p3;

    /**
     * The selector comes last here. Callers must put each capture in the slot the chosen case
     * reads, or the casts in invoke fail with ClassCastException.
     */
    public MarketplaceActionLambda(Object obj, Object obj2, Object obj3, int i2) {
        this.i = i2;
        this.p1 = obj;
        this.p2 = obj2;
        this.p3 = obj3;
    }

    @Override
    public final Object invoke(Object p0) {
        // Any selector other than 0 to 3 falls through to the default branch.
        switch (this.i) {
            case 0:
                return MarketplaceScreenKt$MarketplaceScreen$9.invoke$lambda$14((MarketViewModel) this.p1, (State) this.p2, (String) this.p3, (LazyListScope) p0);
            case 1:
                // Case 1 reads p2 as the State and p1 and p3 as MutableState values; the second
                // constructor stores them that way.
                return MarketplaceScreenKt$MarketplaceScreen$9.invoke$lambda$2((State) this.p2, (MutableState) this.p1, (MutableState) this.p3, (LazyListScope) p0);
            case 2:
                return AuctionsKt.AuctionGroups$lambda$5$lambda$4$lambda$2$lambda$1((List) this.p1, (Function1) this.p2, (Instant) this.p3, (LazyListScope) p0);
            case 3:
                return MarketplaceScreenKt.OfferDialog$lambda$33$lambda$28((Function1) this.p1, (Function0) this.p2, (MutableState) this.p3, (Integer) p0);
            default:
                return MarketplaceScreenKt.OfferDialog$lambda$33$lambda$29((Function1) this.p1, (MutableState) this.p2, (MutableState) this.p3, (Integer) p0);
        }
    }

    /**
     * Fixes the selector at 1 and puts the State in p2 rather than p1, matching the casts in case
     * 1.
     */
    public MarketplaceActionLambda(State composeState, MutableState mutableState, MutableState mutableState2) {
        this.i = 1;
        this.p2 = composeState;
        this.p1 = mutableState;
        this.p3 = mutableState2;
    }
}
