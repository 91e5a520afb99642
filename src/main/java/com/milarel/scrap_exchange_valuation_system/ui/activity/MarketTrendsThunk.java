/*
 * Captures a view model and a market query as a no-argument action; variant 0 calls onQueryChanged
 * and any other variant calls onPullRefresh, both with the same two stored values.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import kotlin.jvm.functions.Function0;

import viewmodel.ActivityViewModel;
import app.viewmodel.MarketQuery;

public final class MarketTrendsThunk implements Function0 {
    public final MarketQuery listState;
    public final ActivityViewModel model;
    public final int variant;

    /**
     * The variant is passed last, and the query is kept in the field named listState.
     */
    public MarketTrendsThunk(ActivityViewModel activityViewModel, MarketQuery marketQuery, int i) {
        this.variant = i;
        this.model = activityViewModel;
        this.listState = marketQuery;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return MarketTrendsScreenKt$MarketTrendsScreen$3.onQueryChanged(this.model, this.listState);
            default:
                return MarketTrendsScreenKt$MarketTrendsScreen$3$2.onPullRefresh(this.model, this.listState);
        }
    }
}
