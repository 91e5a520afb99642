/*
 * Wraps one captured value in a no-argument callback whose integer variant picks the helper that
 * receives it. invoke casts the value to that helper's parameter type and returns the helper's
 * result unchanged, so each variant must be paired with a value of the matching type.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import android.content.Context;

import com.milarel.scrap_exchange_valuation_system.data.model.ActivityLevel;
import com.milarel.scrap_exchange_valuation_system.data.model.BadgeProgress;
import com.milarel.scrap_exchange_valuation_system.data.model.MonthSummary;

import kotlin.jvm.functions.Function0;

import y1.n2_2;

public final class ActivityThunk implements Function0 {
    public final int variant;
    public final Object value;

    public ActivityThunk(int i, Object obj) {
        this.variant = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ActivityComponentsKt$AchievementTile$2.progressRatio((BadgeProgress) this.value);
            case 1:
                return ActivityComponentsKt$LevelCard$1.progressOf((ActivityLevel) this.value);
            case 2:
                return ActivityComponentsKt$MonthCard$1.goalProgressAsFloat((MonthSummary) this.value);
            case 3:
                return MarketTrendsScreenKt$MarketTrendsScreen$2$1.onShareClick((Context) this.value);
            case 4:
                return TimelineScreenKt$TimelineScreen$2$1.isNearEnd((n2_2) this.value);
            case 5:
                // Variant 5 expects a boxed Double; the cast itself lets a null through to the
                // helper.
                return ActivityComponentsKt.createGoalInputState((Double) this.value);
            default:
                // Every variant from 6 upward, and any negative one, ends here with the value cast
                // to b1.c0_2.
                return TimelineScreenKt.isNearEnd((b1.c0_2) this.value);
        }
    }
}
