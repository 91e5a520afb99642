/*
 * Routes edits on the create-listing form to static handlers, carrying the editor view model, a
 * j3_2 and an l1_2 captured at construction. invoke passes those three plus its single argument.
 * The argument is a String for kind 0 (description) and kind 1 (title), and a File for any other
 * kind (a captured photo).
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import app.callbacks2.j3_2;
import app.callbacks2.l1_2;

import java.io.File;

import kotlin.jvm.functions.Function1;

import app.viewmodel.ListingEditorViewModel;

// Shared callback class for the create-listing form; kind selects which callback runs.
public final class ListingInputHandler implements Function1 {

    public final int kind;
    public final ListingEditorViewModel model;
    public final j3_2 listener;
    public final l1_2 state;

    public ListingInputHandler(
            ListingEditorViewModel model,
            j3_2 listener,
            l1_2 state,
            int kind
    ) { this.kind = kind; this.model = model; this.listener = listener; this.state = state; }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0: { l1_2 st = this.state; String it = (String) p0; return CreateListingScreenKt$CreateListingScreen$13$3$1.onDescriptionChanged(this.model, this.listener, st, it); }
            case 1: { l1_2 st = this.state; String it = (String) p0; return CreateListingScreenKt$CreateListingScreen$13$3$1.onTitleChanged(this.model, this.listener, st, it); }
            // Every branch keeps the argument order model, listener, state, value.
            default: { l1_2 st = this.state; File file = (File) p0; return CreateListingScreenKt.handleCapturedPhoto(this.model, this.listener, st, file); }
        }
    }
}
