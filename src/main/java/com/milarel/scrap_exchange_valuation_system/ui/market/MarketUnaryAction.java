/*
 * Runs one of eleven actions on a single captured l1_2. They cover the filter sheet's clear steps,
 * the save-search and filters clicks, and several hide, clear and dismiss steps on the marketplace
 * screen. Every branch takes only first, so the selector alone decides which handler runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import app.callbacks2.l1_2;

// Runs the body chosen by selector with the captured state.
public final class MarketUnaryAction implements zd.a_2 {
    public final int selector;
    public final l1_2 first;

    public MarketUnaryAction(int selector, l1_2 update) {
        this.selector = selector;
        this.first = update;
    }

    @Override
    public final Object invoke() {
        // No branch needs a cast, because first is already typed l1_2.
        switch (selector) {
            case 0:
                return MarketFiltersKt$MarketFilterSheet$1$1$1.clearMaterial(first);
            case 1:
                return MarketFiltersKt$MarketFilterSheet$1$1$5.clearDistance(first);
            case 2:
                return MarketplaceScreenKt$MarketplaceScreen$11$1.onSaveSearchClick(first);
            case 3:
                return MarketplaceScreenKt$MarketplaceScreen$13$1$1$1$3.onFiltersClick(first);
            case 4:
                return MarketplaceScreenKt$MarketplaceScreen$17.hideSheet(first);
            case 5:
                return MarketplaceScreenKt.clearReportTarget(first);
            case 6:
                return MarketplaceScreenKt.clearLocationFlag(first);
            case 7:
                return MarketplaceScreenKt.hideFilterSheet(first);
            case 8:
                return MarketplaceScreenKt.dismissReport(first);
            case 9:
                return MarketplaceScreenKt.resetShowFlag(first);
            // Selector 10 and any other unmatched value call hideSaveSearch.
            default:
                return MarketplaceScreenKt.hideSaveSearch(first);
        }
    }
}
