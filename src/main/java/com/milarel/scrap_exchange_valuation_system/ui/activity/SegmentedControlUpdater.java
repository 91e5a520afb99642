/*
 * Forwards a list, a selected index, a selection callback, a modifier and two ints to either a
 * quick action grid (kind 0) or a segmented control (kind 1) when invoke(composer, changed) is
 * called.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import com.milarel.scrap_exchange_valuation_system.ui.components.SegmentedControlKt;

import app.callbacks2.n_2;

import java.util.List;

import o2.r_2;

public final class SegmentedControlUpdater implements zd.e_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final List items;
    public final int index;
    public final zd.c_2 onSelect;
    public final r_2 modifier;
    public final int first;
    public final int second;

    /**
     * Builds kind 1, the SegmentedControl; index is the second parameter here.
     */
    public SegmentedControlUpdater(List items, int index, zd.c_2 onSelect, r_2 modifier, int first, int second) {
        this.kind = 1;
        this.items = items;
        this.index = index;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return QuickActionsKt.QuickActionGrid(this.items, index, onSelect, modifier, first, second, (n_2) composer, ((Integer) changed).intValue());
            default:
                return SegmentedControlKt.SegmentedControl(this.items, index, onSelect, modifier, first, second, (n_2) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * Builds kind 0, the QuickActionGrid; index is taken fourth, after the modifier, so a call in
     * the SegmentedControl argument order resolves to the kind 1 constructor instead.
     */
    public SegmentedControlUpdater(List items, zd.c_2 onSelect, r_2 modifier, int index, int first, int second) {
        this.kind = 0;
        this.items = items;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.index = index;
        this.first = first;
        this.second = second;
    }
}
