/*
 * Runs an action that needs a captured index and one captured object, which is either a view model
 * or a state holder depending on the case. Two constructors exist, one per kind of object, and
 * both take the case number last.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import androidx.lifecycle.c1_2;

import app.viewmodel.AuctionViewModel;
import app.viewmodel.SavedSearchViewModel;

import y1.a1_2;
import y1.z0_2;

// Shared no-argument callback holding an index and a source object; caseIndex selects which body runs.
public final class MarketStateLambda implements ld.a_2 {
    public final int caseIndex;
    public final int index;
    public final Object source;

    /**
     * For cases 1 and 2, which read the source as a state holder.
     */
    public MarketStateLambda(int index, a1_2 state, int i) {
        this.caseIndex = i;
        this.index = index;
        this.source = state;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 3 pass the view model first and the index second; cases 1 and 2 pass the
        // index first.
        switch (this.caseIndex) {
            case 0:
                return AuctionsKt$AuctionDetailScreen$7.AuctionDetailScreen$lambda$1$lambda$0((AuctionViewModel) this.source, (int) this.index);
            case 1:
                return AuctionsKt$StartAuctionSheet$1.StartAuctionSheet$lambda$5$lambda$11$lambda$10((int) this.index, (z0_2) this.source);
            case 2:
                return MarketFiltersKt$MarketFilterSheet$1$1$5.invoke$lambda$26$lambda$22((int) this.index, (a1_2) this.source);
            default:
                return SavedSearchScreensKt$SavedSearchResultsScreen$3.SavedSearchResultsScreen$lambda$1$lambda$0((SavedSearchViewModel) this.source, (int) this.index);
        }
    }

    /**
     * For cases 0 and 3, which read the source as AuctionViewModel and SavedSearchViewModel; the
     * index comes second here, the reverse of the other constructor.
     */
    public MarketStateLambda(c1_2 viewModel, int index, int i) {
        this.caseIndex = i;
        this.source = viewModel;
        this.index = index;
    }
}
