/*
 * Renders either NothingYet (kind 0) or a SectionHeader (kind 1) from three strings, an action, a
 * modifier and two ints, passing the composer and unboxed changed value last.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeaderKt;

import app.callbacks2.n_2;

import o2.r_2;

public final class SectionHeaderUpdater implements zd.e_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final String text1;
    public final String text2;
    public final String text3;
    public final zd.a_2 action;
    public final r_2 modifier;
    public final int first;
    public final int second;

    /**
     * Kind 0 constructor; the modifier comes fifth here, after the action.
     */
    public SectionHeaderUpdater(String text1, String text2, String text3, zd.a_2 action, r_2 modifier, int first, int second) {
        this.kind = 0;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.action = action;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 1 constructor; the modifier is taken second, so the two overloads differ by parameter
     * order alone, and both store it in the same field, so invoke() forwards it in the same slot
     * either way.
     */
    public SectionHeaderUpdater(String text1, r_2 modifier, String text2, String text3, zd.a_2 action, int first, int second) {
        this.kind = 1;
        this.text1 = text1;
        this.modifier = modifier;
        this.text2 = text2;
        this.text3 = text3;
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // first and second pass after the modifier unchanged; any meaning they have comes
                // from the callee.
                return ActivityHubScreenKt.NothingYet(text1, text2, text3, action, modifier, first, second, (n_2) composer, ((Integer) changed).intValue());
            default:
                return SectionHeaderKt.SectionHeader(this.text1, text2, text3, action, modifier, first, second, (n_2) composer, ((Integer) changed).intValue());
        }
    }
}
