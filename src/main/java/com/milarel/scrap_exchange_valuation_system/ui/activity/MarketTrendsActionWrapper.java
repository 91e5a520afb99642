/*
 * Binds a view model and a market query into a Function0 so an action can apply that query later.
 * Variant 0 routes to one applyQuery helper, and any other value routes to a second one. Both
 * helpers receive the same two stored objects, and invoke returns their result as is.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import app.viewmodel.AnnouncementsViewModel2;
import app.viewmodel.MarketQuery;

import kotlin.jvm.functions.Function0;

public final class MarketTrendsActionWrapper implements Function0 {
    public final AnnouncementsViewModel2 viewModel;
    public final MarketQuery query;
    // Selects which action this wrapper runs.
    public final int variant;

    public MarketTrendsActionWrapper(AnnouncementsViewModel2 viewModel, MarketQuery marketQuery, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.query = marketQuery;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return MarketTrendsScreenKt$MarketTrendsScreen$3.applyQuery(this.viewModel, this.query);
            default:
                return MarketTrendsScreenKt$MarketTrendsScreen$3$2.applyQuery(this.viewModel, this.query);
        }
    }
}
