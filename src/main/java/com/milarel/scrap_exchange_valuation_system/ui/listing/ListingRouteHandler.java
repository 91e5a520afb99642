/*
 * Holds no state besides kind, so one instance per kind can be shared. kind routes the argument to
 * a ScheduleScope semantics handler, a Uri-to-string conversion, or one of two handlers taking an
 * Integer index.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import android.net.Uri;

import functions.Callback1;

import semantics.ScheduleScope;

/** Stateless one-argument listing callback; {@code kind} selects which lambda body runs. */
public final class ListingRouteHandler implements Callback1 {
    public final int kind;

    public ListingRouteHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // Kinds 0 to 2 expect a ScheduleScope, 3 a Uri, and 4 and above an Integer. The Integer is
        // passed boxed, so a null reaches the handler unchanged.
        switch (this.kind) {
            case 0:
                return ListingFormComponentsKt$ListingScheduleCard$1.applySemantics((ScheduleScope) arg);
            case 1:
                return ListingFormComponentsKt$ManualLocationPicker$1$2.applySemantics((ScheduleScope) arg);
            case 2:
                return CreateListingScreenKt.applySemantics((ScheduleScope) arg);
            case 3:
                return CreateListingScreenKt.uriToString((Uri) arg);
            case 4:
                return MyListingsScreenKt.ignoreSelectedIndex((Integer) arg);
            default:
                return MyListingsScreenKt.ignoreScrollIndex((Integer) arg);
        }
    }
}
