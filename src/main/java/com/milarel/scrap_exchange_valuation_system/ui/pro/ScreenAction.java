/*
 * Supplies the initial value for a screen's remembered state: the variant picks one of six factory
 * functions across the listing-tools, planner-analytics and watchlist-network screens, and invoke
 * returns whatever that factory returns. Nothing besides the variant is captured.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import kotlin.jvm.functions.Function0;

public final class ScreenAction implements Function0 {
    // Selects which initializer invoke runs.
    public final int variant;

    public ScreenAction(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.variant) {
            case 0:
                result = ListingToolsScreensKt.createInitialState();
                break;
            case 1:
                result = ListingToolsScreensKt.createInitialFlag();
                break;
            case 2:
                result = PlannerAnalyticsScreensKt.createInitialState();
                break;
            case 3:
                result = WatchlistNetworkScreensKt.createInitialState();
                break;
            case 4:
                result = WatchlistNetworkScreensKt.createTextState();
                break;
            // Variant 5 and any other unlisted value create the flag state.
            default:
                result = WatchlistNetworkScreensKt.createFlagState();
                break;
        }
        return result;
    }
}
