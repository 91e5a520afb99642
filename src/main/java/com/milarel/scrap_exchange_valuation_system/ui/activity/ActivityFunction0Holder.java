/*
 * Wraps one captured value in a no-argument Function0 and, on invoke, passes it to one of seven
 * static helpers chosen by variant, returning whatever that helper returns. The caller supplies
 * the variant directly, so it must pair each variant with a value of the type that branch casts
 * to, or invoke throws ClassCastException.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import android.content.Context;

import com.milarel.scrap_exchange_valuation_system.data.model.ActivityLevel;
import com.milarel.scrap_exchange_valuation_system.data.model.BadgeProgress;
import com.milarel.scrap_exchange_valuation_system.data.model.MonthSummary;

import kotlin.jvm.functions.Function0;

public final class ActivityFunction0Holder implements Function0 {
    // Selects which lambda body this holder runs.
    public final int variant;
    /**
     * Held as Object and cast only inside invoke. A null value passes every cast here, so the
     * helper is the one that sees it.
     */
    public final Object captured;

    public ActivityFunction0Holder(int variant, Object captured) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ActivityComponentsKt$AchievementTile$2.progressFraction((BadgeProgress) this.captured);
            case 1:
                return ActivityComponentsKt$LevelCard$1.levelProgress((ActivityLevel) this.captured);
            case 2:
                return ActivityComponentsKt$MonthCard$1.monthProgress((MonthSummary) this.captured);
            case 3:
                return MarketTrendsScreenKt$MarketTrendsScreen$2$1.sharePage((Context) this.captured);
            case 4:
                return TimelineScreenKt$TimelineScreen$2$1.readNearEnd((c2.j3_2) this.captured);
            case 5:
                return ActivityComponentsKt.createGoalInputState((Double) this.captured);
            // Any variant outside 0 to 5, negatives included, falls through to isNearEnd.
            default:
                return TimelineScreenKt.isNearEnd((f1.b0_2) this.captured);
        }
    }
}
