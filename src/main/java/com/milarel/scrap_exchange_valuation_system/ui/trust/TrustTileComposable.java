/*
 * Defers the restart of a single trust tile, keeping label, value, fraction, caption and changed
 * until invoke supplies a Composer and an Integer; it has one target and no kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import runtime.Composer;

import functions.Function2;

public final class TrustTileComposable implements Function2 {
    public final String label;
    public final int changed;
    public final String value;
    public final String caption;
    public final float fraction;

    /**
     * The constructor takes label, changed, value, caption, fraction, but invoke passes them as
     * label, value, fraction, caption, changed.
     */
    public TrustTileComposable(String str, int i, String str2, String str3, float f) {
        this.label = str;
        this.value = str2;
        this.fraction = f;
        this.caption = str3;
        this.changed = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return TrustComponentsKt.trustTileRestart(this.label, this.value, this.fraction, this.caption, this.changed, (Composer) obj, ((Integer) obj2).intValue());
    }
}
