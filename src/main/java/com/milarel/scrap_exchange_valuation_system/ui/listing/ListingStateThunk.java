/*
 * Binds one MutableState to a no-argument action that sets or clears a single flag or selection on
 * the listing screens. kind picks among seven state helpers. Each invoke passes the same holder,
 * so it must be the state that the selected helper expects.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import functions.Action;

import runtime.MutableState;

/** Action that updates a single piece of screen state; {@code kind} selects which lambda body runs. */
public final class ListingStateThunk implements Action {
    public final int kind;
    public final MutableState callback;

    public ListingStateThunk(int kind, MutableState callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Kind 6 and any unmatched value, negatives included, fall through to the my-listings
        // delete-dialog dismissal, not the draft-list one at kind 3.
        switch (this.kind) {
            case 0:
                return MyListingsScreenKt$MyListingsScreen$8$2.dismissSelection(this.callback);
            case 1:
                return CreateListingScreenKt.clearBoolean(this.callback);
            case 2:
                return CreateListingScreenKt.setBooleanTrue(this.callback);
            case 3:
                return DraftListScreenKt.dismissDeleteDialog(this.callback);
            case 4:
                return MyListingsScreenKt.clearSelectedListing(this.callback);
            case 5:
                return MyListingsScreenKt.clearListingToAuction(this.callback);
            default:
                return MyListingsScreenKt.dismissDeleteDialog(this.callback);
        }
    }
}
