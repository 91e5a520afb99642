/*
 * Defers a call to marketCard or marketRow for one MarketMaterial. The constructor keeps the
 * material, the Modifier and two ints, and invoke() passes them on with the Composer and int it is
 * given.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.milarel.scrap_exchange_valuation_system.data.model.MarketMaterial;

import kotlin.jvm.functions.Function2;

public final class MarketMaterialLambda implements Function2 {
    public final int changed;
    public final int defaults;
    // Selects which composable invoke() restarts.
    public final int kind;
    public final MarketMaterial material;
    public final Modifier modifier;

    /**
     * With no extra object slot there is only this one form. i3 becomes kind, where 0 picks
     * marketCard and any other value picks marketRow.
     */
    public MarketMaterialLambda(MarketMaterial marketMaterial, Modifier modifier, int i, int i2, int i3) {
        this.kind = i3;
        this.material = marketMaterial;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                return ActivityComponentsKt.marketCard(this.material, this.modifier, this.changed, this.defaults, composer, intValue);
            default:
                return ActivityComponentsKt.marketRow(this.material, this.modifier, this.changed, this.defaults, composer, intValue);
        }
    }
}
