/*
 * Binds a callback to one Auction so the pair can be run later with no arguments. The selector
 * chooses between the click handler and the selection handler in AuctionsKt.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import com.milarel.scrap_exchange_valuation_system.data.model.Auction;

// Passes the captured auction to the callback through the body chosen by selector.
public final class MarketAuctionAction implements zd.a_2 {
    public final int selector;
    public final zd.c_2 first;
    public final Auction second;

    public MarketAuctionAction(zd.c_2 callback, Auction auction, int selector) {
        this.selector = selector;
        this.first = callback;
        this.second = auction;
    }

    @Override
    public final Object invoke() {
        // Selector 0 goes to onAuctionClick; any other value sends the same two values to
        // onAuctionSelected.
        switch (selector) {
            case 0:
                return AuctionsKt.onAuctionClick(first, second);
            default:
                return AuctionsKt.onAuctionSelected(first, second);
        }
    }
}
