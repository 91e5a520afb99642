/*
 * Takes one argument in invoke(value) and combines it with a captured target whose type depends on
 * kind: an ActivityLevel or MarketMaterial paired with a v3.z value, or a zd.c_2 paired with a
 * String.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import com.milarel.scrap_exchange_valuation_system.data.model.ActivityLevel;
import com.milarel.scrap_exchange_valuation_system.data.model.MarketMaterial;

public final class FavoritesCountLambda implements zd.c_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Object target;

    public FavoritesCountLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return ActivityComponentsKt$LevelCard$1$1$1.applyLevel((ActivityLevel) target, (v3.z) value);
            case 1:
                return ActivityComponentsKt$MarketCard$1.applyMaterial((MarketMaterial) target, (v3.z) value);
            // Every kind besides 0 and 1 opens a badge, so value must be a String or null here.
            default:
                return AchievementsScreenKt.openBadge((zd.c_2) target, (String) value);
        }
    }
}
