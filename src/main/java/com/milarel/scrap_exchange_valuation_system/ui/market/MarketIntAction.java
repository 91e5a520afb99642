/*
 * Captures an int and one holder object, and when run passes them to one of four handlers:
 * reloading an auction, selecting a duration, selecting a distance or selecting a saved search.
 * second is typed Object because the type it must hold depends on the selector.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import androidx.lifecycle.f1_2;

import app.callbacks2.k1_2;
import app.callbacks2.l1_2;

import app.viewmodel.AuctionViewModel;
import app.viewmodel.SavedSearchViewModel;

// Runs the body chosen by selector with the captured int and holder.
public final class MarketIntAction implements zd.a_2 {
    public final int selector;
    public final int first;
    public final Object second;

    /**
     * This constructor stores an l1_2 in second, so the caller's selector must name a branch whose
     * cast fits that value.
     */
    public MarketIntAction(int first, l1_2 second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    /**
     * The parameters come in a different order from the other constructor: owner first, then the
     * int, then selector.
     */
    public MarketIntAction(f1_2 owner, int first, int selector) {
        this.selector = selector;
        this.second = owner;
        this.first = first;
    }

    @Override
    public final Object invoke() {
        // Selector 0 and the default branch pass the holder before the int, while selectors 1 and
        // 2 pass the int first.
        switch (selector) {
            case 0:
                return AuctionsKt$AuctionDetailScreen$7.reloadAuction((AuctionViewModel) second, first);
            case 1:
                {
                    k1_2 intState = (k1_2) second;
                    return AuctionsKt$StartAuctionSheet$1.selectDuration(first, intState);
                }
            case 2:
                {
                    l1_2 update = (l1_2) second;
                    return MarketFiltersKt$MarketFilterSheet$1$1$5.selectDistance(first, update);
                }
            default:
                return SavedSearchScreensKt$SavedSearchResultsScreen$3.selectSearch((SavedSearchViewModel) second, first);
        }
    }
}
