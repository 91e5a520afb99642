/*
 * Binds a callback and an l1_2 value to one of two photo-sheet handlers. On invoke, kind 0 calls
 * the confirm handler and any other kind calls the dismiss handler.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import app.callbacks2.l1_2;

import zd.a_2;

public final class PhotoSheetAction implements a_2 {

    public final l1_2 state;

    public final a_2 callback;

    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CreateListingScreenKt.onPhotoSheetConfirm(callback, state);

            default:
                return CreateListingScreenKt.onPhotoSheetDismiss(callback, state);
        }
    }

    /**
     * Both handlers get the same callback and state, so kind is the only thing that separates a
     * confirm instance from a dismiss instance.
     */
    public PhotoSheetAction(a_2 callback, l1_2 state, int kind) {

        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }
}
