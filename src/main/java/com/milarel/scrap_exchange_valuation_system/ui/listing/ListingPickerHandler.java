/*
 * Turns a picker or tab event into a no-argument action. The constructor stores an untyped target
 * and argument, and invoke casts both to the pair required by the branch that kind selects. The
 * pairs are a crop launcher with a Uri, a city callback with a String, a ListingTab with a
 * MutableState, or a view model with a follow-up Action.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import android.net.Uri;

import functions.Action;
import functions.Callback1;

import app.launcher.LaunchCallback;

import runtime.MutableState;

import app.viewmodel.ListingViewModel2;

/** Listing action taking a target and an argument; {@code kind} selects which lambda body runs. */
public final class ListingPickerHandler implements Action {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ListingPickerHandler(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int currentKind = this.kind;
        Object targetValue = this.target;
        Object argumentValue = this.argument;
        switch (currentKind) {
            case 0:
                return CreateListingScreenKt$PhotoEditSheet$1.launchCrop((LaunchCallback) targetValue, (Uri) argumentValue);
            case 1:
                return ListingFormComponentsKt$ManualLocationPicker$1$2.selectCity((Callback1) targetValue, (String) argumentValue);
            case 2:
                return MyListingsScreenKt$MyListingsScreen$7$1$1.selectTab((ListingTab) targetValue, (MutableState) argumentValue);
            default:
                // Reached for kind 3 and any other value not matched above, so the argument must
                // then be an Action and the target a ListingViewModel2.
                return CreateListingScreenKt.invokeAfterViewModelReset((ListingViewModel2) targetValue, (Action) argumentValue);
        }
    }
}
