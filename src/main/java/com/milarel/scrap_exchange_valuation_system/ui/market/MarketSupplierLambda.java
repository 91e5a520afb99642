/*
 * Creates initial state for the auction, marketplace and saved-search screens when invoked; each
 * case calls a factory that takes no arguments.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

// Shared stateless no-argument function for the market screens; caseIndex selects which body runs.
public final class MarketSupplierLambda implements ld.a_2 {
    public final int caseIndex;

    public MarketSupplierLambda(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        // With no captured values only the case number matters: 0 to 5 map to the listed
        // factories, and 6 or any other number to createRadiusState.
        switch (this.caseIndex) {
            case 0:
                return AuctionsKt.createSelectedTabState();
            case 1:
                return AuctionsKt.createBidTextState();
            case 2:
                return AuctionsKt.createStartPriceState();
            case 3:
                return AuctionsKt.createDurationState();
            case 4:
                return MarketplaceScreenKt.createEmptyStringState();
            case 5:
                return SavedSearchScreensKt.rememberBlankText();
            default:
                return SavedSearchScreensKt.createRadiusState();
        }
    }
}
