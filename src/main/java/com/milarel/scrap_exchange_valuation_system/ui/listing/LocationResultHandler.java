/*
 * Receives a Location and forwards it, with the stored ListingLocationResolver, to
 * onLocationReceived for mode 0 or onLocationResolved for any other mode. LocationSuccessCallback
 * casts its handler to this type.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import android.location.Location;

import kotlin.jvm.functions.Function1;

public final class LocationResultHandler implements Function1 {

    public final int mode;
    public final ListingLocationResolver resolver;

    public LocationResultHandler(ListingLocationResolver resolver, int mode) { this.mode = mode; this.resolver = resolver; }

    @Override
    public final Object invoke(Object p0) {
        switch (mode) {
            case 0: return ListingLocationResolver.onLocationReceived(this.resolver, (Location) p0);
            default: return ListingLocationResolver.onLocationResolved(this.resolver, (Location) p0);
        }
    }
}
