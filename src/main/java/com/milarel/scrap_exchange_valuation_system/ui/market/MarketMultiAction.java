/*
 * Defers one of eleven marketplace and auction actions, such as refreshing a tab, resetting
 * filters, toggling a condition, opening an offer dialog, submitting an amount or sharing a
 * listing. Both inputs are stored as Objects. Callers choose a selector and must supply first and
 * second of the types that branch casts to. The constructor accepts anything, so a mismatch shows
 * only when invoke runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import android.content.Context;

import app.callbacks2.j3_2;
import app.callbacks2.k1_2;
import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;
import com.milarel.scrap_exchange_valuation_system.data.model.Materials;

import app.viewmodel.AuctionViewModel;
import app.viewmodel.MarketViewModel;

// Runs the lambda body chosen by selector with the two captured values.
public final class MarketMultiAction implements zd.a_2 {
    public final int selector;
    public final Object first;
    public final Object second;

    public MarketMultiAction(int selector, Object first, Object second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Only case 3 swaps the argument order, handing second over before the String taken from
        // first; every other branch passes first, then second.
        switch (selector) {
            case 0:
                return AuctionsKt$AuctionsScreen$3.refreshSelectedTab((AuctionViewModel) first, (k1_2) second);
            case 1:
                return MarketFiltersKt$MarketFilterSheet$1.resetFilters((zd.c_2) first, (MarketFilters) second);
            case 2:
                return MarketFiltersKt$MarketFilterSheet$1$1$1.selectMaterial((Materials.Material) first, (l1_2) second);
            case 3:
                {
                    String text = (String) first;
                    return MarketFiltersKt$MarketFilterSheet$1$1$4.toggleCondition((l1_2) second, text);
                }
            case 4:
                return MarketFiltersKt$MarketFilterSheet$1$1$7.selectSort((MarketSort) first, (l1_2) second);
            case 5:
                return MarketplaceScreenKt$MarketplaceScreen$13$1$1$2$1$1.applyMarketState((MarketViewModel) first, (j3_2) second);
            case 6:
                return MarketplaceScreenKt$MarketplaceScreen$17.openOfferDialog((l1_2) first, (l1_2) second);
            case 7:
                return MarketplaceScreenKt$MarketplaceScreen$17.setReportingListing((ApiListing) first, (l1_2) second);
            // first holds a boxed Double here, so it may be null, and it is passed on without
            // unboxing.
            case 8:
                return AuctionsKt.submitAmount((Double) first, (zd.c_2) second);
            case 9:
                return MarketplaceScreenKt.dismissIfNotSubmitting((zd.a_2) first, (l1_2) second);
            // Selector 10 and any unmatched value share the listing in second using the Context in
            // first.
            default:
                return MarketplaceScreenKt.shareListing((Context) first, (ApiListing) second);
        }
    }
}
