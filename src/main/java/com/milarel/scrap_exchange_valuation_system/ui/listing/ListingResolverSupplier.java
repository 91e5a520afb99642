/*
 * Lets a no-argument callback ask the captured resolver to request the current location (kind 0)
 * or load its location cache (any other kind).
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

// Shared lambda object: kind selects which body runs.
public final class ListingResolverSupplier implements ld.a_2 {
    public final int kind;
    public final ListingLocationResolver resolver;

	public ListingResolverSupplier(ListingLocationResolver resolver, int kind) {
		this.kind = kind;
		this.resolver = resolver;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
            case 0:
				return ListingLocationResolver.requestCurrentLocation(resolver);
			default:
				return ListingLocationResolver.loadLocationCache(resolver);
		}
	}
}
