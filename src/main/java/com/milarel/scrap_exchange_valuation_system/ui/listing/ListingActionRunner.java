/*
 * Eight listing-screen actions share one Function0 class. The constructor stores a mode, two
 * untyped objects and an l1_2. invoke picks a static function by mode and casts first and second
 * to that function's parameter types. The modes save a draft, open offers, check live-guess
 * status, discard a capture, add a photo, delete a draft and copy a listing link, and any other
 * mode deletes a listing.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import android.content.Context;

import app.callbacks2.j3_2;
import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.viewmodel.ListingEditorViewModel;
import app.viewmodel.ListingViewModel;

// Shared callback class for listing screens; mode selects which callback runs.
public final class ListingActionRunner implements Function0 {

    public final int mode;
    public final Object first;
    public final Object second;
    public final l1_2 state;

    public ListingActionRunner(Object first, Object second, l1_2 state, int mode) { this.mode = mode; this.first = first; this.second = second; this.state = state; }

    /**
     * Pins mode to 2. The back-pressed l1_2 goes into second and the other l1_2 into state, which
     * is where case 2 reads them back.
     */
    public ListingActionRunner(ListingEditorViewModel model, l1_2 state, l1_2 onBackPressed) {
        this.mode = 2;
        this.first = model;
        this.state = state;
        this.second = onBackPressed;
    }

    @Override
    public final Object invoke() {
        // Objects are cast only when invoke runs, so pairing a mode with objects of other types
        // throws ClassCastException when the callback fires.
        switch (mode) {
            case 0: { ListingEditorViewModel vm = (ListingEditorViewModel) first; Context ctx = (Context) second; l1_2 nav = state; return CreateListingScreenKt$CreateListingScreen$13$3$1.onSaveDraft(vm, ctx, nav); }
            case 1: { Function1 navToOffers = (Function1) first; ApiListing listing2 = (ApiListing) second; l1_2 dismiss2 = state; return MyListingsScreenKt$MyListingsScreen$12$2.navigateToOffers(navToOffers, listing2, dismiss2); }
            // checkLiveGuessStatus receives state before second, so its arguments arrive as model,
            // the other l1_2, then onBackPressed, not in field order.
            case 2: { ListingEditorViewModel vm2 = (ListingEditorViewModel) first; l1_2 onContinueLater = state; l1_2 onBackPressedDispatcher = (l1_2) second; return CreateListingScreenKt.checkLiveGuessStatus(vm2, onContinueLater, onBackPressedDispatcher); }
            case 3: { ListingEditorViewModel vm3 = (ListingEditorViewModel) first; Function0 onBack = (Function0) second; l1_2 onDismiss = state; return CreateListingScreenKt.discardCapturedListing(vm3, onBack, onDismiss); }
            case 4: { ListingEditorViewModel vm4 = (ListingEditorViewModel) first; j3_2 listener = (j3_2) second; l1_2 listener2 = state; return CreateListingScreenKt.onAddPhotoClicked(vm4, listener, listener2); }
            case 5: { ListingViewModel vm5 = (ListingViewModel) first; ApiListing draft = (ApiListing) second; l1_2 onDismiss3 = state; return DraftListScreenKt.confirmDeleteDraft(vm5, draft, onDismiss3); }
            case 6: { o3.i1_2 vm6 = (o3.i1_2) first; ApiListing listing = (ApiListing) second; l1_2 onDismiss2 = state; return ListingLivePanelKt.copyListingLink(vm6, listing, onDismiss2); }
            // Mode 7 and any unmatched value, for example 9, end up deleting the listing.
            default: { ListingEditorViewModel listingCheckModel = (ListingEditorViewModel) first; ApiListing listingCheckDecision = (ApiListing) second; l1_2 listingCheckLaunch = state; return MyListingsScreenKt.deleteListingAndDismiss(listingCheckModel, listingCheckDecision, listingCheckLaunch); }
        }
    }
}
