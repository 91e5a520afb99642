/*
 * Zero-argument callback that passes an int index to the matching target. The index goes with a
 * MutableIntState for selectors 0 and 1, or with an OfferViewModel for selector 2.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import app.viewmodel.OfferViewModel;

import functions.Function0;

import runtime.MutableIntState;

public final class OfferIndexThunk implements Function0 {
    public final int i;
    public final int index;
    public final Object s;

    /**
     * The selector is the third parameter. Use only 0 or 1 here, because s then holds a
     * MutableIntState and case 2 would cast it to OfferViewModel.
     */
    public OfferIndexThunk(int i2, MutableIntState state, int i3) {
        this.i = i3;
        this.index = i2;
        this.s = state;
    }

    @Override
    public final Object invoke() {
        switch (this.i) {
            case 0:
                return MyOffersScreenKt$MyOffersScreen$3$1$1.invoke$lambda$0(this.index, (MutableIntState) this.s);
            case 1:
                return OfferHubScreenKt$OfferHubScreen$5$1$2$1.invoke$lambda$0(this.index, (MutableIntState) this.s);
            default:
                // This case passes the view model first and the index second, the reverse of the
                // other two.
                return OfferHubScreenKt$OfferHubScreen$5.invoke$lambda$1$lambda$0((OfferViewModel) this.s, this.index);
        }
    }

    /**
     * Fixes the selector at 2 to pair with the OfferViewModel in s.
     */
    public OfferIndexThunk(OfferViewModel offerViewModel, int i2) {
        this.i = 2;
        this.s = offerViewModel;
        this.index = i2;
    }
}
