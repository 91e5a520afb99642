/*
 * Wraps one of three create-listing handlers as a no-argument action. The constructor fixes the
 * view model, label and state holder, and each invoke forwards those same three values to the
 * handler that kind picks.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import functions.Action;

import runtime.MutableState;

import app.viewmodel.ListingViewModel2;

/** Create-listing screen action; {@code kind} selects which lambda body runs. */
public final class CreateListingCallback implements Action {
    /**
     * Branch selector: 0 picks the suggested-description handler and 1 the title handler; every
     * other value, negatives included, falls to the price handler.
     */
    public final int kind;
    public final ListingViewModel2 scope;
    public final String label;
    public final MutableState callback;

    /**
     * kind comes last here, unlike the field order, so swapped int arguments silently route to
     * another handler.
     */
    public CreateListingCallback(ListingViewModel2 scope, String label, MutableState callback, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.label = label;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CreateListingScreenKt$CreateListingScreen$6$2$1.onSuggestedDescriptionSelected(this.label, this.scope, this.callback);
            case 1:
                return CreateListingScreenKt$CreateListingScreen$6$2$1.onTitleChosen(this.label, this.scope, this.callback);
            default:
                return CreateListingScreenKt$CreateListingScreen$6$2$1.onPriceChosen(this.label, this.scope, this.callback);
        }
    }
}
