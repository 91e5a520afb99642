/*
 * Passes an incoming value together with one captured object to an auction or saved-search helper
 * and returns the helper's result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import app.viewmodel.AuctionViewModel;

import y1.y0_2;
import y1.z0_2;

// Shared one-argument callback holding a source object; caseIndex selects which body runs.
public final class MarketResultLambda implements ld.c_2 {
    public final int caseIndex;
    public final Object source;

    public MarketResultLambda(int i, Object obj) {
        this.caseIndex = i;
        this.source = obj;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument order differs: case 0 passes the incoming Integer first, case 1 passes the
        // source before the incoming Float, and any other number treats the source as an
        // AuctionViewModel and the incoming value as a y1.i0_2.
        switch (this.caseIndex) {
            case 0:
                return AuctionsKt$AuctionsScreen$3.AuctionsScreen$lambda$5$lambda$2$lambda$1((Integer)object, (z0_2) this.source);
            case 1:
                return SavedSearchScreensKt$SaveSearchSheet$1.SaveSearchSheet$lambda$7$lambda$6((y0_2) this.source, (Float)object);
            default:
                return AuctionsKt.auctionEffect((AuctionViewModel) this.source, (y1.i0_2) object);
        }
    }
}
