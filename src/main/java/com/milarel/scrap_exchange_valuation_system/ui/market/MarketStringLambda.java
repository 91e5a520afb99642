/*
 * Writes text from an input field into a captured state holder: most cases take the incoming
 * String and the holder and hand them to a helper in the auction sheet, filter sheet, offer
 * dialog, marketplace search or save-search sheet. The holder is fixed at construction, so one
 * instance always updates the same state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import y1.a1_2;

// Shared one-argument callback writing into a state holder; caseIndex selects which body runs.
public final class MarketStringLambda implements ld.c_2 {
    public final int caseIndex;
    public final a1_2 holder;

    public MarketStringLambda(int i, a1_2 state) {
        this.caseIndex = i;
        this.holder = state;
    }

    @Override
    public final Object invoke(Object object) {
        // Case 10 is the exception: it expects a Boolean and passes the holder first, so a String
        // there, or a Boolean for any other case, throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return AuctionsKt$StartAuctionSheet$1.StartAuctionSheet$lambda$5$lambda$2((String)object, (a1_2) this.holder);
            case 1:
                return AuctionsKt$StartAuctionSheet$1.StartAuctionSheet$lambda$5$lambda$4((String)object, (a1_2) this.holder);
            case 2:
                return MarketFiltersKt$MarketFilterSheet$1.MarketFilterSheet$lambda$23$lambda$17((String)object, (a1_2) this.holder);
            case 3:
                return MarketFiltersKt$MarketFilterSheet$1.MarketFilterSheet$lambda$23$lambda$18((String)object, (a1_2) this.holder);
            case 4:
                return MarketFiltersKt$MarketFilterSheet$1.MarketFilterSheet$lambda$23$lambda$20((String)object, (a1_2) this.holder);
            case 5:
                return MarketplaceScreenKt$MakeOfferDialog$4.invoke$lambda$5$lambda$1((String)object, (a1_2) this.holder);
            case 6:
                return MarketplaceScreenKt$MakeOfferDialog$4.invoke$lambda$5$lambda$3((String)object, (a1_2) this.holder);
            case 7:
                return MarketplaceScreenKt$MarketplaceScreen$9.invoke$lambda$53$lambda$1((String)object, (a1_2) this.holder);
            case 8:
                return SavedSearchScreensKt$SaveSearchSheet$1.SaveSearchSheet$lambda$7$lambda$1((String)object, (a1_2) this.holder);
            case 9:
                return SavedSearchScreensKt$SaveSearchSheet$1.SaveSearchSheet$lambda$7$lambda$2((String)object, (a1_2) this.holder);
            case 10:
                return SavedSearchScreensKt$SaveSearchSheet$1.SaveSearchSheet$lambda$7$lambda$3((a1_2) this.holder, (Boolean)object);
            // Covers 11 and every unlisted number, negatives included.
            default:
                return AuctionsKt.onTextChanged((String)object, (a1_2) this.holder);
        }
    }
}
