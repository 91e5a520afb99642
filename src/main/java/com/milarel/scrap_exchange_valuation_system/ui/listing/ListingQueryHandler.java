/*
 * Feeds form input to the listing editor view model: mode 0 forwards a weight String to
 * onWeightChanged, and any other mode forwards a List of photo files to addPickedUris.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import kotlin.jvm.functions.Function1;

import app.viewmodel.ListingEditorViewModel;

public final class ListingQueryHandler implements Function1 {

    public final int mode;
    public final ListingEditorViewModel model;

    public ListingQueryHandler(ListingEditorViewModel model, int mode) { this.mode = mode; this.model = model; }

    @Override
    public final Object invoke(Object p0) {
        switch (mode) {
            case 0: return CreateListingScreenKt$CreateListingScreen$13$3$1.onWeightChanged(this.model, (String) p0);
            default: { java.util.List takenPhotoFiles = (java.util.List) p0; return CreateListingScreenKt.addPickedUris(this.model, takenPhotoFiles); }
        }
    }
}
