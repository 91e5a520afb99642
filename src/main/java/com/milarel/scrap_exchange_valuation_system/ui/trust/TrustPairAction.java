package com.milarel.scrap_exchange_valuation_system.ui.trust;

import app.callbacks2.n_2;

import com.milarel.scrap_exchange_valuation_system.data.model.DisputeStatus;
import com.milarel.scrap_exchange_valuation_system.data.model.TrustBadge;

import app.viewmodel.TrustViewModel;

import o2.r_2;

import zd.a_2;
import zd.e_2;

/** Recompose lambdas of trust composables; {@code kind} picks which composable is redrawn. */
public final class TrustPairAction implements e_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int third;
    public final int fifth;

    /**
     * This constructor always sets kind 0. Kinds 1 and 2 come only from the other constructor,
     * which takes the kind as its last argument.
     */
    public TrustPairAction(int i, int i2, TrustViewModel stateHolder, a_2 function0) {
        this.kind = 0;
        this.first = stateHolder;
        this.third = i;
        this.second = function0;
        this.fifth = i2;
    }

    @Override // zd.e_2
    public final Object invoke(Object obj, Object obj2) {
        // The casts of first and second depend on kind. Kind 0 needs a TrustViewModel and an a_2.
        // Kinds 1 and 2 need a DisputeStatus or TrustBadge with an r_2. A mismatch throws
        // ClassCastException here, not at construction.
        switch (this.kind) {
            case 0:
                return DisputeScreensKt.renderDisputeDetailScreen((TrustViewModel) this.first, this.third, (a_2) this.second, this.fifth, (n_2) obj, ((Integer) obj2).intValue());
            case 1:
                return TrustComponentsKt.disputeStatusChipRecompose((DisputeStatus) this.first, (r_2) this.second, this.third, this.fifth, (n_2) obj, ((Integer) obj2).intValue());
            default:
                return TrustComponentsKt.badgeTileRecompose((TrustBadge) this.first, (r_2) this.second, this.third, this.fifth, (n_2) obj, ((Integer) obj2).intValue());
        }
    }

    public TrustPairAction(Object obj, r_2 modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.first = obj;
        this.second = modifier;
        this.third = i;
        this.fifth = i2;
    }
}
