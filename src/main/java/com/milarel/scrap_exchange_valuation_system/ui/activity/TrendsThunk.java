/*
 * Captures a view model, a market query and an index as a no-argument action; variant 0 passes the
 * index to onRadiusSelected and any other variant passes it to onWindowSelected.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import kotlin.jvm.functions.Function0;

import viewmodel.ActivityViewModel;
import app.viewmodel.MarketQuery;

public final class TrendsThunk implements Function0 {
    public final MarketQuery listState;
    public final ActivityViewModel model;
    public final int variant;
    public final int index;

    /**
     * The first int is the index and the second the variant, so (vm, q, 3, 1) calls
     * onWindowSelected with index 3.
     */
    public TrendsThunk(ActivityViewModel activityViewModel, MarketQuery marketQuery, int i, int i10) {
        this.variant = i10;
        this.model = activityViewModel;
        this.listState = marketQuery;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return MarketTrendsScreenKt$MarketTrendsScreen$3$2.onRadiusSelected(this.model, this.listState, this.index);
            default:
                return MarketTrendsScreenKt$MarketTrendsScreen$3$2.onWindowSelected(this.model, this.listState, this.index);
        }
    }
}
