/*
 * The constructor stores only a mode and one l1_2, and invoke passes that l1_2 to the chosen
 * static function. The actions dismiss the sheet, reset a flag, show and hide the photo sheet, and
 * clear the draft to delete and the taking flag. The rest clear the auction target, close the
 * delete dialog and clear the selected listing.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import app.callbacks2.l1_2;

import kotlin.jvm.functions.Function0;

// State-only callbacks of the listing screens; mode selects which callback runs.
public final class ListingStateAction implements Function0 {

    public final int mode;
    public final l1_2 state;

    public ListingStateAction(int mode, l1_2 state) { this.mode = mode; this.state = state; }

    @Override
    public final Object invoke() {
        // Modes 0 to 7 map one to one. 8 and every other value, including negatives, clear the
        // selected listing.
        switch (mode) {
            case 0: { l1_2 sheetState2 = state; return MyListingsScreenKt$MyListingsScreen$12$2.dismissSheet(sheetState2); }
            case 1: { l1_2 flagState = state; return CreateListingScreenKt.resetFlagState(flagState); }
            case 2: { l1_2 photoSheetState = state; return CreateListingScreenKt.showPhotoSheet(photoSheetState); }
            case 3: { l1_2 photoSheetVisibility = state; return CreateListingScreenKt.hidePhotoSheet(photoSheetVisibility); }
            case 4: { l1_2 draftToDelete = state; return DraftListScreenKt.clearDraftToDelete(draftToDelete); }
            case 5: { l1_2 takingFlag = state; return ListingCameraKt.clearTakingFlag(takingFlag); }
            case 6: { l1_2 clearAuctionListing = state; return MyListingsScreenKt.clearAuctionTarget(clearAuctionListing); }
            case 7: { l1_2 clearDeleteListing = state; return MyListingsScreenKt.dismissDeleteDialog(clearDeleteListing); }
            default: { l1_2 activeDialogListing2 = state; return MyListingsScreenKt.clearSelectedListing(activeDialogListing2); }
        }
    }
}
