/*
 * Supplies a two-argument body for an auction item, filter chips or a filter label. It casts the
 * first argument to c2.n_2 and the second to Integer, then passes both on with the captured value
 * and level. The selector decides what first must hold: an Auction, a zd.e_2 or a String.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import com.milarel.scrap_exchange_valuation_system.data.model.Auction;

// Runs the composable body chosen by selector with the captured value and level.
public final class MarketBinaryRouter implements zd.e_2 {
    public final int selector;
    public final Object first;
    public final int level;

    /**
     * The parameters come in the order level, selector, first, which differs from the field order.
     */
    public MarketBinaryRouter(int level, int selector, Object first) {
        this.selector = selector;
        this.first = first;
        this.level = level;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (selector) {
            case 0:
                {
                    Auction auction = (Auction) first;
                    c2.n_2 composer = (c2.n_2) o;
                    // Unboxing the Integer throws if the second argument is null.
                    int intValue = (Integer) o1;
                    return AuctionsKt.auctionItemRestart(auction, level, composer, intValue);
                }
            case 1:
                {
                    zd.e_2 callback = (zd.e_2) first;
                    c2.n_2 composer = (c2.n_2) o;
                    int intValue = (Integer) o1;
                    return MarketFiltersKt.chipsContent(callback, level, composer, intValue);
                }
            default:
                {
                    String label = (String) first;
                    c2.n_2 composer = (c2.n_2) o;
                    int intValue = (Integer) o1;
                    return MarketFiltersKt.labelContent(label, level, composer, intValue);
                }
        }
    }
}
