/*
 * Captures a view model, a market query and an index when built, then on invoke() either selects
 * that index (kind 0) or confirms it (any other kind), passing all three captured values. Because
 * index is fixed at construction, each list position needs its own instance.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import app.viewmodel.AnnouncementsViewModel2;
import app.viewmodel.MarketQuery;

public final class MarketTrendsAction implements zd.a_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final AnnouncementsViewModel2 viewModel;
    public final MarketQuery query;
    public final int index;

    public MarketTrendsAction(AnnouncementsViewModel2 viewModel, MarketQuery query, int index, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.query = query;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    final MarketQuery currentQuery = query;
                    final int i = this.index;
                    // Both branches pass the same three values; only the helper called differs.
                    return MarketTrendsScreenKt$MarketTrendsScreen$3$2.selectIndex(viewModel, currentQuery, i);
                }
            default:
                {
                    final MarketQuery currentQuery = query;
                    final int i = this.index;
                    return MarketTrendsScreenKt$MarketTrendsScreen$3$2.confirmIndex(viewModel, currentQuery, i);
                }
        }
    }
}
