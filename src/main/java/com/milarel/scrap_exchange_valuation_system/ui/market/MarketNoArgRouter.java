/*
 * Calls one of nine argument-free static functions from the auction, marketplace and saved-search
 * files. Nothing but the selector is captured, so each invoke depends on the selector alone.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

// Runs the argument-less lambda body chosen by selector.
public final class MarketNoArgRouter implements zd.a_2 {
    public final int selector;

    public MarketNoArgRouter(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 3 go to AuctionsKt, 4 to 6 go to MarketplaceScreenKt, and 7 plus the default
        // go to SavedSearchScreensKt.
        switch (selector) {
            case 0:
                return AuctionsKt.createAuctionState();
            case 1:
                return AuctionsKt.createTextState();
            case 2:
                return AuctionsKt.createFlagState();
            case 3:
                return AuctionsKt.createSelectionState();
            case 4:
                return MarketplaceScreenKt.emptyTextState();
            case 5:
                return MarketplaceScreenKt.noOpAction();
            case 6:
                return MarketplaceScreenKt.noOp();
            case 7:
                return SavedSearchScreensKt.rememberEmptyStringState();
            // Selector 8 and any other unmatched value call createThresholdState.
            default:
                return SavedSearchScreensKt.createThresholdState();
        }
    }
}
