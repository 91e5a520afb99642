/*
 * Two confirmation actions for the my-listings sheet share this Function0. invoke passes the
 * stored ApiListing and both l1_2 values to either showAuction for mode 0 or requestDelete for any
 * other mode.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;

import kotlin.jvm.functions.Function0;

public final class ListingDialogAction implements Function0 {

    public final int mode;
    public final l1_2 first;
    public final l1_2 second;
    public final ApiListing listing;

    /**
     * The constructor takes the listing first and the mode last. first becomes the second call
     * argument and second the third.
     */
    public ListingDialogAction(ApiListing listing, l1_2 first, l1_2 second, int mode) { this.mode = mode; this.listing = listing; this.first = first; this.second = second; }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: { ApiListing listing2 = listing; l1_2 onDismiss2 = first; l1_2 onAuction = second; return MyListingsScreenKt$MyListingsScreen$12$2.showAuction(listing2, onDismiss2, onAuction); }
            default: { ApiListing listing3 = listing; l1_2 dismiss = first; l1_2 requestDelete = second; return MyListingsScreenKt$MyListingsScreen$12$2.requestDelete(listing3, dismiss, requestDelete); }
        }
    }
}
