/*
 * Captures three values and a kind and, on invoke(), casts them into the argument list of one of
 * three handlers: confirming a goal, applying earnings query text, or applying a timeline query.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import app.callbacks2.l1_2;

import app.viewmodel.AnnouncementsViewModel2;
import app.viewmodel.EarningsQuery;
import app.viewmodel.TimelineQuery;
import app.viewmodel.TimelineState;

public final class ContextualAction implements zd.a_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Here kind comes last in the parameter list; the three values are stored in the order given
     * and each case reads them back in that same order.
     */
    public ContextualAction(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    final zd.c_2 onConfirm = (zd.c_2) first;
                    final Double value = (Double) second;
                    final l1_2 goalState = (l1_2) third;
                    return ActivityComponentsKt$GoalDialog$1.confirmGoal(onConfirm, value, goalState);
                }
            case 1:
                {
                    final EarningsQuery query = (EarningsQuery) first;
                    final String it = (String) second;
                    final AnnouncementsViewModel2 viewModel = (AnnouncementsViewModel2) third;
                    // The view model is passed last here, matching the third slot it was stored
                    // in.
                    return EarningsAnalysisScreenKt$EarningsAnalysisScreen$8.applyQueryText(query, it, viewModel);
                }
            // Kinds other than 0 and 1 take this branch, so first must hold a TimelineState,
            // second the current TimelineQuery and third the view model, or the casts throw
            // ClassCastException.
            default:
                {
                    final TimelineState state = (TimelineState) first;
                    final TimelineQuery current = (TimelineQuery) second;
                    final AnnouncementsViewModel2 viewModel2 = (AnnouncementsViewModel2) third;
                    return TimelineScreenKt$TimelineScreen$4.applyQuery(state, current, viewModel2);
                }
        }
    }
}
