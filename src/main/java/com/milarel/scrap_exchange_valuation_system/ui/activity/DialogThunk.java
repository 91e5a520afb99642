/*
 * Bundles three captured objects and a variant into a no-argument callback; invoke casts them to
 * the types the chosen handler takes, passes them in stored order and returns that handler's
 * result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import viewmodel.ActivityViewModel;
import app.viewmodel.EarningsQuery;
import app.viewmodel.TimelineFilter;
import app.viewmodel.TimelineState;

import y1.a1_2;

public final class DialogThunk implements Function0 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The variant is the last constructor argument, after the three objects, whereas ActionThunk
     * takes it first.
     */
    public DialogThunk(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ActivityComponentsKt$GoalDialog$1.submitGoal((Function1) this.first, (Double) this.second, (a1_2) this.third);
            case 1:
                return EarningsAnalysisScreenKt$EarningsAnalysisScreen$8.selectPeriod((EarningsQuery) this.first, (String) this.second, (ActivityViewModel) this.third);
            default:
                return TimelineScreenKt$TimelineScreen$4.selectFilter((TimelineState) this.first, (TimelineFilter) this.second, (ActivityViewModel) this.third);
        }
    }
}
