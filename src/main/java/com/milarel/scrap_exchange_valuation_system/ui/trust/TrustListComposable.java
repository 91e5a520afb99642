/*
 * Defers the restart of a badge row or a badge grid. It keeps the item list, QualityState, value
 * and flags until invoke supplies a Composer and an Integer. Kind 0 restarts the row and any other
 * kind restarts the grid, and both receive the same stored arguments.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import java.util.List;

import ui.QualityState;

import runtime.Composer;

import functions.Function2;

public final class TrustListComposable implements Function2 {
    public final List items;
    public final QualityState qualityState;
    public final int value;
    public final int flags;
    // Selects which lambda body this instance runs.
    public final int kind;

    /**
     * Kind is the last argument, after value and flags.
     */
    public TrustListComposable(List list, QualityState qualityState, int i, int i2, int i3) {
        this.kind = i3;
        this.items = list;
        this.qualityState = qualityState;
        this.value = i;
        this.flags = i2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return TrustComponentsKt.badgeRowRestart(this.items, this.qualityState, this.value, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TrustComponentsKt.badgeGridRestart(this.items, this.qualityState, this.value, this.flags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
