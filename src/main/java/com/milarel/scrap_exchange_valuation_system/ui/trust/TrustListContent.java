/*
 * Captures a list, an r_2 and two ints. On invoke it passes them, with the n_2 and the unboxed
 * Integer, to one of two TrustComponentsKt badge row functions. Kind 0 goes to
 * publicBadgeRowUpdate and any other value to publicBadgeRowRecompose, and the result is returned.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import app.callbacks2.n_2;

import java.util.List;

import o2.r_2;

import zd.e_2;

/** Recompose lambdas of list-based trust components; {@code kind} picks which component is redrawn. */
public final class TrustListContent implements e_2 {
    public final int kind;
    public final List items;
    public final r_2 modifier;
    public final int changed;
    public final int defaults;

    /**
     * kind is the last parameter, after changed (i) and defaults (i2). Swapping i3 with either of
     * them changes which function runs and what flags it receives.
     */
    public TrustListContent(List list, r_2 modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.items = list;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // zd.e_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        n_2 composer = (n_2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return TrustComponentsKt.publicBadgeRowUpdate(this.items, this.modifier, this.changed, this.defaults, composer, intValue);
            default:
                return TrustComponentsKt.publicBadgeRowRecompose(this.items, this.modifier, this.changed, this.defaults, composer, intValue);
        }
    }
}
