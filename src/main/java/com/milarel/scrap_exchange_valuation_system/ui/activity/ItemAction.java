/*
 * Adapts a captured value and a variant into a one-argument callback. invoke casts the incoming
 * argument to r3.z_2 for variants 0 and 1 and to String otherwise, then returns the helper's
 * result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import com.milarel.scrap_exchange_valuation_system.data.model.ActivityLevel;
import com.milarel.scrap_exchange_valuation_system.data.model.MarketMaterial;

import kotlin.jvm.functions.Function1;

public final class ItemAction implements Function1 {
    public final int variant;
    public final Object value;

    public ItemAction(int i, Object obj) {
        this.variant = i;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ActivityComponentsKt$LevelCard$1$1$1.levelSemantics((ActivityLevel) this.value, (r3.z_2) obj);
            case 1:
                return ActivityComponentsKt$MarketCard$1.marketSemantics((MarketMaterial) this.value, (r3.z_2) obj);
            // In this branch the captured value is itself a Function1, handed to the helper
            // together with the String argument.
            default:
                return AchievementsScreenKt.quickTargetAction((Function1) this.value, (String) obj);
        }
    }
}
