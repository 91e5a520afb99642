/*
 * Turns a screen item event into a call on a screen handler, passing the captured
 * ActivityViewModel, a second captured value and the event argument. The second value's type
 * depends on variant, and invoke casts both it and the argument per case: variant 0 takes an
 * ld.c_2 and a QuickActionItem, 1 an EarningsQuery and an Integer, 2 a MarketQuery and an Integer,
 * and any other variant an a1_2 and a Double.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import viewmodel.ActivityViewModel;
import app.viewmodel.EarningsQuery;
import app.viewmodel.MarketQuery;

import y1.a1_2;

public final class ItemCallbackLambda implements ld.c_2 {
    public final int variant;
    public final ActivityViewModel source;
    /**
     * Held as Object because its type changes per variant. A context of the wrong type only fails
     * with ClassCastException when invoke runs.
     */
    public final Object context;

    public ItemCallbackLambda(ActivityViewModel source, Object context, int variant) {
        this.variant = variant;
        this.source = source;
        this.context = context;
    }

    @Override
    public final Object invoke(Object argument) {
        ActivityViewModel source = this.source;
        Object context = this.context;
        switch (this.variant) {
            case 0:
                ld.c_2 onMessageSeller = (ld.c_2) context;
                return ActivityHubScreenKt$ActivityHubScreen$3$2.onQuickActionClicked(source, onMessageSeller, (QuickActionItem) argument);
            case 1:
                EarningsQuery earningsQuery = (EarningsQuery) context;
                return EarningsAnalysisScreenKt$EarningsAnalysisScreen$8.onOptionSelected(source, earningsQuery, (Integer) argument);
            case 2:
                MarketQuery marketQuery = (MarketQuery) context;
                return MarketTrendsScreenKt$MarketTrendsScreen$3$2.onScopeSelected(source, marketQuery, (Integer) argument);
            // The argument is cast to Double, so the goal amount must arrive boxed as a Double; an
            // Integer here would throw.
            default:
                a1_2 showGoalDialog = (a1_2) context;
                return ActivityHubScreenKt.saveMonthlyGoal(source, showGoalDialog, (Double) argument);
        }
    }
}
