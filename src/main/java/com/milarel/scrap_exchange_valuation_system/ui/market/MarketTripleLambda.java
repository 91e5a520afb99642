/*
 * Supplies list or chip content from a captured item and index, passing them with the two invoke()
 * arguments to an auction, chip or label helper.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import com.milarel.scrap_exchange_valuation_system.data.model.Auction;

// Shared composable content holding a value and an index; caseIndex selects which body runs.
public final class MarketTripleLambda implements ld.e_2 {
    public final int caseIndex;
    public final Object item;
    public final int index;

    /**
     * The argument order is index, then case number, then item; no other type in these packages
     * puts the case number in the middle.
     */
    public MarketTripleLambda(int index, int i, Object obj) {
        this.caseIndex = i;
        this.item = obj;
        this.index = index;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The item is an Auction in case 0, an ld.e_2 value in case 1 and a String otherwise; a
        // mismatched item fails only when invoke() runs.
        switch (this.caseIndex) {
            case 0:
                return AuctionsKt.auctionContent((Auction)this.item, this.index, (y1.m_2)object, (Integer)object2);
            case 1:
                return MarketFiltersKt.chipsContent((ld.e_2) this.item, this.index, (y1.m_2)object, (Integer)object2);
            default:
                return MarketFiltersKt.labelContent((String)this.item, this.index, (y1.m_2)object, (Integer)object2);
        }
    }
}
