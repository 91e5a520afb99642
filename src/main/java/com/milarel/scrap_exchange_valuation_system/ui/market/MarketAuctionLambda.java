/*
 * Binds a single Auction to a one-argument function so that a list item can trigger it without
 * arguments; case 0 routes through openAuction and every other number through selectAuction, both
 * given the same two values.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import com.milarel.scrap_exchange_valuation_system.data.model.Auction;

// Shared no-argument callback bound to an auction; caseIndex selects which body runs.
public final class MarketAuctionLambda implements ld.a_2 {
    public final int caseIndex;
    public final ld.c_2 owner;
    public final Auction auction;

    /**
     * The case number is the last parameter, after the function and the auction.
     */
    public MarketAuctionLambda(ld.c_2 function, Auction auction, int i) {
        this.caseIndex = i;
        this.owner = function;
        this.auction = auction;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return AuctionsKt.openAuction((ld.c_2) this.owner, (Auction) this.auction);
            default:
                return AuctionsKt.selectAuction((ld.c_2) this.owner, (Auction) this.auction);
        }
    }
}
