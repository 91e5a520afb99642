/*
 * Passes an android.location.Location to the captured resolver's found or failed handler, chosen
 * by kind; ListingLocationCallback casts its callback to this type.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

// Shared lambda object: kind selects which body runs.
public final class ListingLocationDispatcher implements ld.c_2 {
    public final int kind;
    public final ListingLocationResolver resolver;

	public ListingLocationDispatcher(ListingLocationResolver resolver, int kind) {
		this.kind = kind;
		this.resolver = resolver;
	}

	@Override
	public final Object invoke(Object arg) {
		switch (kind) {
            case 0:
				// A non-Location arg throws ClassCastException. Kind 0 means found, and any other
				// kind means failed.
				return ListingLocationResolver.onLocationFound(resolver, (android.location.Location) arg);
			default:
				return ListingLocationResolver.onLocationFailed(resolver, (android.location.Location) arg);
		}
	}
}
