/*
 * Bundles nine market and auction actions that each need two captured values and no argument. The
 * constructor stores the case number and the two values as plain Objects; invoke() casts them per
 * case and forwards them to the matching static helper, returning its result. The pair's roles
 * vary: a view model with a state holder, a callback with filter values, a selected option with
 * the holder it updates, or two holders.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import com.milarel.scrap_exchange_valuation_system.data.model.Materials;

import app.viewmodel.AuctionViewModel;
import app.viewmodel.MarketViewModel;

import y1.a1_2;
import y1.n2_2;
import y1.z0_2;

// Shared no-argument callback holding two values; caseIndex selects which body runs.
public final class MarketActionLambda implements ld.a_2 {
    public final int caseIndex;
    public final Object first;
    public final Object second;

    public MarketActionLambda(int i, Object object, Object object2) {
        this.caseIndex = i;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final Object invoke() {
        // Any number outside 0 to 7 reaches the default branch, which treats first as a
        // no-argument callback and second as a state holder.
        switch (this.caseIndex) {
            case 0:
                return AuctionsKt$AuctionsScreen$3.AuctionsScreen$lambda$6$lambda$5$lambda$4((AuctionViewModel) this.first, (z0_2) this.second);
            case 1:
                return MarketFiltersKt$MarketFilterSheet$1.ResetFiltersButton$lambda$11((ld.c_2) this.first, (MarketFilters) this.second);
            case 2:
                return MarketFiltersKt$MarketFilterSheet$1$1$1.invoke$lambda$7$lambda$6((Materials.Material) this.first, (a1_2) this.second);
            case 3:
                return MarketFiltersKt$MarketFilterSheet$1$1$4.invoke$lambda$20$lambda$19((String) this.first, (a1_2) this.second);
            case 4:
                return MarketFiltersKt$MarketFilterSheet$1$1$7.invoke$lambda$32$lambda$31((MarketSort) this.first, (a1_2) this.second);
            case 5:
                return MarketplaceScreenKt$MarketplaceScreen$13.invoke$lambda$8$lambda$4$lambda$2$lambda$1((a1_2) this.first, (a1_2) this.second);
            case 6:
                return MarketplaceScreenKt$MarketplaceScreen$9$1$1$2$1$1.invoke$lambda$0((MarketViewModel) this.first, (n2_2) this.second);
            // Here first is the amount and second a one-argument function; a null first is
            // forwarded as null by the cast.
            case 7:
                return AuctionsKt.submitAmount((Double) this.first, (ld.c_2) this.second);
            default:
                return MarketplaceScreenKt.dismissIfNotSubmitting$lambda$23$lambda$16$lambda$15((ld.a_2) this.first, (a1_2) this.second);
        }
    }
}
