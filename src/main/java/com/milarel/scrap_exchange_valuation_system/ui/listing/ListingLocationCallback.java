/*
 * Receives a location success result and hands it, with the captured callback, to the resolver's
 * success or fallback path.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

// Shared listener object: kind selects which body runs.
public final class ListingLocationCallback implements ha.g_2 {
    public final int kind;
    public final ld.c_2 callback;

	public ListingLocationCallback(ld.c_2 callback, int kind) {
		this.kind = kind;
		this.callback = callback;
	}

	@Override
	public final void onSuccess(Object location) {
		switch (kind) {
            case 0:
				// The callback is cast to ListingLocationDispatcher only here, so an ld.c_2 of
				// another class fails when a result arrives, not at construction.
				ListingLocationResolver.onLocationSuccess((ListingLocationDispatcher) callback, location);
                break;
			default:
				ListingLocationResolver.onLocationFallback((ListingLocationDispatcher) callback, location);
                break;
		}
	}
}
