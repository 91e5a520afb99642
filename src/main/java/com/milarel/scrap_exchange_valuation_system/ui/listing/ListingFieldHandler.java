/*
 * Pairs one stored owner with each incoming value. kind decides whether the owner is read as a
 * ListingViewModel2 taking a String, or as an AccountManager taking a Callback1.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import account.AccountManager;

import functions.Callback1;

import app.viewmodel.ListingViewModel2;

/** One-argument listing callback bound to an owner; {@code kind} selects which lambda body runs. */
public final class ListingFieldHandler implements Callback1 {
    public final int kind;
    /**
     * Cast on every invoke, not at construction, so a wrong owner type is only detected when the
     * callback fires.
     */
    public final Object owner;

    public ListingFieldHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return CreateListingScreenKt$CreateListingScreen$6$2$1.onSuggestedTitleSelected((ListingViewModel2) this.owner, (String) arg);
            default:
                return ListingFormComponentsKt.launchBlockInScope((AccountManager) this.owner, (Callback1) arg);
        }
    }
}
