/*
 * Captures an o2.r_2 value and two flag ints so that invoke can call one of two composable
 * functions again with a composer and changed value. Variant 0 reaches the listing row's featured
 * chip, and any other value reaches the map screen's crosshair entry.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import app.callbacks2.n_2;
import com.milarel.scrap_exchange_valuation_system.ui.map.MapScreenKt;
import o2.r_2;
import zd.e_2;

public final class ListingRowMapLambda implements e_2 {
    public final int changedFlags;
    public final int defaultChangedFlags;
    public final r_2 content;
    public final int variant;

    public ListingRowMapLambda(r_2 content, int changedFlags, int defaultChangedFlags, int variant) {
        this.variant = variant;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultChangedFlags = defaultChangedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0: {
                return ListingRowKt.callFeaturedChip(this.content, this.changedFlags, this.defaultChangedFlags, (n_2)composer, ((Integer)changed).intValue());
            }
            default: 
        }
        return MapScreenKt.MapCrosshairEntry(this.content, this.changedFlags, this.defaultChangedFlags, (n_2)composer, ((Integer)changed).intValue());
    }
}
