/*
 * Produces keys for market lists without captured state: case 0 keys an Auction, case 1 a
 * SavedSearch and any other number a SavedSearchMatch, each through its own static helper.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import com.milarel.scrap_exchange_valuation_system.data.model.Auction;
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch;
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchMatch;

// Shared stateless key function for market lists; caseIndex selects which body runs.
public final class MarketListingLambda implements ld.c_2 {
    public final int caseIndex;

    public MarketListingLambda(int i) {
        this.caseIndex = i;
    }

    /**
     * The cast follows the case number, so a list must be paired with the instance whose number
     * matches its element type, or the first call throws ClassCastException.
     */
    @Override
    public final Object invoke(Object object) {
        switch (this.caseIndex) {
            case 0:
                return AuctionsKt.auctionKey((Auction)object);
            case 1:
                return SavedSearchScreensKt.searchKey((SavedSearch)object);
            default:
                return SavedSearchScreensKt.matchKey((SavedSearchMatch)object);
        }
    }
}
