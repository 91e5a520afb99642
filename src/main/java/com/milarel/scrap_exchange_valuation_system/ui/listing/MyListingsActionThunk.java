/*
 * Binds one ApiListing and two state holders into an action for the my-listings screen. Kind 0
 * calls openAuctionForListing and any other kind calls openDeleteConfirm. Both branches receive
 * the same listing and both states.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;

import functions.Action;

import runtime.MutableState;

/** My-listings action on a single listing; {@code kind} selects which lambda body runs. */
public final class MyListingsActionThunk implements Action {
    public final int kind;
    public final ApiListing listing;
    public final MutableState onEdit;
    public final MutableState onDelete;

    /**
     * kind is the second parameter, between the listing and the two states. Both branches forward
     * onEdit before onDelete, so swapping them at construction swaps their roles in either
     * handler.
     */
    public MyListingsActionThunk(ApiListing listing, int kind, MutableState onEdit, MutableState onDelete) {
        this.kind = kind;
        this.listing = listing;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
    }

    @Override
    public final Object invoke() {
        int currentKind = this.kind;
        ApiListing listing = this.listing;
        MutableState editState = this.onEdit;
        MutableState deleteState = this.onDelete;
        switch (currentKind) {
            case 0:
                return MyListingsScreenKt$MyListingsScreen$8$2.openAuctionForListing(listing, editState, deleteState);
            default:
                return MyListingsScreenKt$MyListingsScreen$8$2.openDeleteConfirm(listing, editState, deleteState);
        }
    }
}
