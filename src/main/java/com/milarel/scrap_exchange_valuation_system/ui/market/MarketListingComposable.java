/*
 * Supplies row content for a listing in two screens: the constructor captures the listing, a flag,
 * two no-argument callbacks and an index, and invoke() forwards all five unchanged, plus the two
 * arguments it receives, to either the marketplace card helper or the listing-tools row helper.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;
import com.milarel.scrap_exchange_valuation_system.ui.pro.ListingToolsScreensKt;

// Shared composable content for a listing row; caseIndex selects which body runs.
public final class MarketListingComposable implements ld.e_2 {
    public final int caseIndex;
    public final ApiListing listing;
    public final boolean flag;
    public final ld.a_2 onAccept;
    public final ld.a_2 onDismiss;
    /**
     * Passed through unchanged to both helpers together with the Integer received in invoke(); its
     * meaning rests with them.
     */
    public final int index;

    public MarketListingComposable(ApiListing apiListing, boolean enabled, ld.a_2 function0, ld.a_2 function02, int index, int i) {
        this.caseIndex = i;
        this.listing = apiListing;
        this.flag = enabled;
        this.onAccept = function0;
        this.onDismiss = function02;
        this.index = index;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Case 0 goes to the marketplace card and any other number to the manage row; the second
        // argument must be an Integer, since another type throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
                return MarketplaceScreenKt.MarketListingCard$lambda$12(this.listing, this.flag, this.onAccept, this.onDismiss, this.index, (y1.m_2)object, (Integer)object2);
            default:
                return ListingToolsScreensKt.showManageRow(this.listing, this.flag, this.onAccept, this.onDismiss, this.index, (y1.m_2)object, (Integer)object2);
        }
    }
}
