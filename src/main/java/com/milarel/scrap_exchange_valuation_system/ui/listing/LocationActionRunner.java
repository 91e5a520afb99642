/*
 * Runs one of two location steps on a stored ListingLocationResolver: mode 0 calls requestLocation
 * and any other mode calls resolveLocation, both static methods that take the resolver.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import kotlin.jvm.functions.Function0;

public final class LocationActionRunner implements Function0 {

    public final int mode;
    public final ListingLocationResolver resolver;

    public LocationActionRunner(ListingLocationResolver resolver, int mode) { this.mode = mode; this.resolver = resolver; }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: return ListingLocationResolver.requestLocation(this.resolver);
            default: return ListingLocationResolver.resolveLocation(this.resolver);
        }
    }
}
