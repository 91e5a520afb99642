/*
 * Lets Compose rerun one of three screens built from a view model and a no-argument action:
 * variant 0 for listing tools, 1 for planner analytics and anything else for watchlist network.
 * The Composer cast and int unboxing happen before the switch, so a bad argument fails the same
 * way whichever variant is set.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.viewmodel.ValuationViewModel;

public final class SwitchScreenLambda implements Function2 {
    // Selects which screen is recomposed by invoke.
    public final int variant;
    public final ValuationViewModel viewModel;
    public final Function0 action;
    public final int changedFlags;

    /**
     * Parameters arrive as view model, action, changed flags, variant; the two ints share a type,
     * so their order must be kept by hand.
     */
    public SwitchScreenLambda(ValuationViewModel viewModel, Function0 action, int changedFlags, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                return ListingToolsScreensKt.recomposeScreen(this.viewModel, this.action, this.changedFlags, composer, intValue);
            case 1:
                return PlannerAnalyticsScreensKt.recomposeScreen(this.viewModel, this.action, this.changedFlags, composer, intValue);
            default:
                return WatchlistNetworkScreensKt.recomposeScreen(this.viewModel, this.action, this.changedFlags, composer, intValue);
        }
    }
}
