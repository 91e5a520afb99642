/*
 * A two-argument function object that binds a TimeSource, a String label and an int, then renders
 * one labeled row. Selector 0 uses EventScreensKt.detailRowAction, selector 1 uses
 * MapScreenKt.TabLabelEntry, and any other value uses PickupScreenKt.pickupInfoRow.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import app.callbacks2.Composer2;

import com.milarel.scrap_exchange_valuation_system.ui.map.MapScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupScreenKt;

import b3.TimeSource;

import zd.Function2;

public final class LearnMapPickupRenderer implements Function2 {
    public final int selector;
    public final TimeSource source;
    public final String label;
    public final int index;

    /**
     * The int after the label is the index, and the last int is the selector.
     */
    public LearnMapPickupRenderer(TimeSource source, String str, int i, int i2) {
        this.selector = i2;
        this.source = source;
        this.label = str;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = selector;
        // The casts happen before the switch, so a wrong argument type fails alike for every
        // selector.
        Composer2 composer2 = (Composer2) obj;
        int intValue = (Integer) obj2;
        switch (i) {
            case 0:
                return EventScreensKt.detailRowAction(source, label, index, composer2, intValue);
            case 1:
                return MapScreenKt.TabLabelEntry(source, label, index, composer2, intValue);
            default:
                return PickupScreenKt.pickupInfoRow(source, label, index, composer2, intValue);
        }
    }
}
