/*
 * Forwards a single argument together with the stored callback: kind 0 treats it as an int
 * location index, and any other kind treats it as a crop result of type t_2.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import l8.t_2;

import zd.c_2;

public final class LocationOrCropAdapter implements c_2 {

    public final c_2 callback;
    public final int kind;

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                // The int cast unboxes an Integer, so a null argument throws here.
                return ListingFormComponentsKt$ListingLocationCard$1.selectLocationIndex(callback, (int) p0);

            default:
                return CreateListingScreenKt.onCropResult(callback, (t_2) p0);
        }
    }

    public LocationOrCropAdapter(c_2 callback, int kind) {

        this.kind = kind;
        this.callback = callback;
    }
}
