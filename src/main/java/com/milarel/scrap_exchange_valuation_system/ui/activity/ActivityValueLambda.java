/*
 * Holds the arguments of one of two chip composables and replays them later. The constructor
 * stores a Double, a Modifier, a label and two ints. invoke() forwards them, with the Composer and
 * int it is given, to changeChip when kind is 0 or to changeChipWithModifier for any other kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ActivityValueLambda implements Function2 {
    public final int changed;
    public final int defaults;
    // Selects which composable invoke() restarts.
    public final int kind;
    public final Double change;
    public final Modifier modifier;
    public final String label;

    /**
     * The last argument becomes kind, while i and i2 land in changed and defaults in that order.
     */
    public ActivityValueLambda(Double d, Modifier modifier, String str, int i, int i2, int i3) {
        this.kind = i3;
        this.change = d;
        this.modifier = modifier;
        this.label = str;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                return ActivityComponentsKt.changeChip(this.change, this.modifier, this.label, this.changed, this.defaults, composer, intValue);
            default:
                return ActivityComponentsKt.changeChipWithModifier(this.change, this.modifier, this.label, this.changed, this.defaults, composer, intValue);
        }
    }
}
