/*
 * Binds a ValuationViewModel to a no-argument action so a screen can trigger submit, reset,
 * refresh or load-more through it. Variants 0 and 1 drive the bulk listing screen, 2 and 3 the
 * manage-listings screen, 4 and 5 refresh analytics and the pickup planner, and 6 and every other
 * value refresh the dealer network through two different functions.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import kotlin.jvm.functions.Function0;

import app.viewmodel.ValuationViewModel;

public final class ScreenStateAction implements Function0 {
    // Selects which action invoke runs.
    public final int variant;
    public final ValuationViewModel viewModel;

    public ScreenStateAction(ValuationViewModel valuationViewModel, int i) {
        this.variant = i;
        this.viewModel = valuationViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ListingToolsScreensKt$BulkListingScreen$2$1.submit(this.viewModel);
            case 1:
                return ListingToolsScreensKt$BulkListingScreen$2$1.reset(this.viewModel);
            case 2:
                return ListingToolsScreensKt$ManageListingsScreen$3$1.refresh(this.viewModel);
            case 3:
                return ListingToolsScreensKt$ManageListingsScreen$3$1.loadMore(this.viewModel);
            case 4:
                return PlannerAnalyticsScreensKt$BusinessAnalyticsScreen$4.refresh(this.viewModel);
            case 5:
                return PlannerAnalyticsScreensKt$PickupPlannerScreen$3.refresh(this.viewModel);
            case 6:
                return WatchlistNetworkScreensKt$DealerNetworkScreen$3.refresh(this.viewModel);
            // Variant 7 and any value outside 0 to 6 use the nested dealer-network refresh, not
            // the one at variant 6.
            default:
                return WatchlistNetworkScreensKt$DealerNetworkScreen$3$1$3$1$3.refresh(this.viewModel);
        }
    }
}
