/*
 * Maps one argument through one of six static functions in the auction, marketplace,
 * related-listings and saved-search files, mostly to derive keys for auctions, listings, saved
 * searches and matches. The selector is its only state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import com.milarel.scrap_exchange_valuation_system.data.model.Auction;
import com.milarel.scrap_exchange_valuation_system.data.model.PublicListing;
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch;
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearchMatch;

import v3.z;

// Maps the argument through the lambda body chosen by selector.
public final class MarketValueMapper implements zd.c_2 {
    public final int selector;

    public MarketValueMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object o) {
        // Selector 2 casts the argument to v3.z, and the default branch sends selector 5 and any
        // unmatched value to matchKey.
        switch (selector) {
            case 0:
                return AuctionsKt.auctionKey((Auction) o);
            case 1:
                return MarketplaceScreenKt.ignoreInt((Integer) o);
            case 2:
                return RelatedListingsKt.loadingSemantics((z) o);
            case 3:
                return RelatedListingsKt.itemKey((PublicListing) o);
            case 4:
                return SavedSearchScreensKt.savedSearchKey((SavedSearch) o);
            default:
                return SavedSearchScreensKt.matchKey((SavedSearchMatch) o);
        }
    }
}
