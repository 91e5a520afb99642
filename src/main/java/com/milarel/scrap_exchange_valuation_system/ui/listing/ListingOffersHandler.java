/*
 * Builds list content for the offers screen and the popular-cities row. invoke passes the stored
 * source and callback, together with its f1.u_2 argument, to a static builder chosen by mode.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import kotlin.jvm.functions.Function1;

import app.viewmodel.ListingUiState;

public final class ListingOffersHandler implements Function1 {

    public final int mode;
    public final Function1 callback;
    public final Object source;

    public ListingOffersHandler(int mode, Object source, Function1 callback) { this.mode = mode; this.source = source; this.callback = callback; }

    @Override
    public final Object invoke(Object p0) {
        switch (mode) {
            // Mode 0 expects source to be a List of offers, and any other mode expects a
            // ListingUiState. The cast fails on anything else.
            case 0: { Function1 onOfferClick = callback; java.util.List offers = (java.util.List) source; return ListingOffersScreenKt$ListingOffersScreen$3.buildOfferList(offers, onOfferClick, (f1.u_2) p0); }
            default: { Function1 onPick = callback; ListingUiState details = (ListingUiState) source; return ListingFormComponentsKt.invokePopularCitiesRow(details, onPick, (f1.u_2) p0); }
        }
    }
}
