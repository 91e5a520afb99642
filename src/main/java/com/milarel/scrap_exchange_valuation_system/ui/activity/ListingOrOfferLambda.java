/*
 * Pairs an AnnouncementsViewModel2 with one captured target and, on invoke(value), routes the
 * argument to one of four view-model helpers: a quick action click, an earnings query index, a
 * market query index, or saving a goal. Both the target's type and the value's type depend on
 * kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import app.callbacks2.l1_2;

import app.viewmodel.AnnouncementsViewModel2;
import app.viewmodel.EarningsQuery;
import app.viewmodel.MarketQuery;

public final class ListingOrOfferLambda implements zd.c_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final AnnouncementsViewModel2 viewModel;
    public final Object target;

    public ListingOrOfferLambda(AnnouncementsViewModel2 viewModel, Object target, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                {
                    zd.c_2 onItemClick = (zd.c_2) target;
                    final QuickActionItem it = (QuickActionItem) value;
                    return ActivityHubScreenKt$ActivityHubScreen$3$2.onQuickActionClick(viewModel, onItemClick, it);
                }
            case 1:
                {
                    final EarningsQuery q = (EarningsQuery) target;
                    // intValue() throws NullPointerException if value is null; case 2 does the
                    // same.
                    final int index = ((Integer) value).intValue();
                    return EarningsAnalysisScreenKt$EarningsAnalysisScreen$8.applyQueryIndex(viewModel, q, index);
                }
            case 2:
                {
                    final MarketQuery query = (MarketQuery) target;
                    final int index = ((Integer) value).intValue();
                    return MarketTrendsScreenKt$MarketTrendsScreen$3$2.updateIndex(viewModel, query, index);
                }
            // Every kind other than 0, 1 or 2 saves a goal, treating target as the state and value
            // as a Double.
            default:
                {
                    final l1_2 state = (l1_2) target;
                    final AnnouncementsViewModel2 viewModel2 = viewModel;
                    final Double goal = (Double) value;

                    return ActivityHubScreenKt.saveGoal(viewModel2, state, goal);
                }
        }
    }
}
