/*
 * Packs a target, an argument and a state holder into a no-argument action for the listing
 * screens. invoke casts target and argument to the types the branch chosen by kind expects, so
 * each kind must be paired with matching objects. A mismatch only surfaces as a ClassCastException
 * when the action runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import android.content.Context;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;

import functions.Action;
import functions.Callback1;

import runtime.MutableState;

import app.viewmodel.ListingViewModel;
import app.viewmodel.ListingViewModel2;

/** Listing screen action taking a target and an argument; {@code kind} selects which lambda body runs. */
public final class ListingDispatchThunk implements Action {
    public final int kind;
    /**
     * Typed as Object because its real type depends on kind: a ListingViewModel2 for 0 and 3, a
     * Callback1 for 1, and a ListingViewModel for 2.
     */
    public final Object target;
    public final Object argument;
    public final MutableState callback;

    public ListingDispatchThunk(Object target, Object argument, MutableState callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CreateListingScreenKt$CreateListingScreen$6$2$1.onPublishRequested((ListingViewModel2) this.target, (Context) this.argument, this.callback);
            case 1:
                return MyListingsScreenKt$MyListingsScreen$8$2.navigateToOffers((Callback1) this.target, (ApiListing) this.argument, this.callback);
            case 2:
                return DraftListScreenKt.confirmDraftDelete((ListingViewModel) this.target, (ApiListing) this.argument, this.callback);
            // Any kind other than 0, 1 or 2 lands here, so kind 7, for example, still calls
            // confirmDeleteListing.
            default:
                return MyListingsScreenKt.confirmDeleteListing((ListingViewModel2) this.target, (ApiListing) this.argument, this.callback);
        }
    }
}
