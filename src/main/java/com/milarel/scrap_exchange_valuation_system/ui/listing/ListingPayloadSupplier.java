/*
 * Runs a no-argument action on one captured payload: launching the photo picker, requesting
 * location permissions, or computing a score fraction from listing quality.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

// Shared lambda object: kind selects which body runs.
public final class ListingPayloadSupplier implements ld.a_2 {
    public final int kind;
    public final Object payload;

	public ListingPayloadSupplier(int kind, Object payload) {
		this.kind = kind;
		this.payload = payload;
	}

	@Override
	public final Object invoke() {
		// Kinds 0 and 1 need a d.n_2 payload and any other kind needs a ListingQuality, or the
		// cast throws.
		switch (kind) {
            case 0:
				return CreateListingScreenKt$CreateListingScreen$6$2$1.launchPhotoPicker((d.n_2) payload);
            case 1:
				return ListingFormComponentsKt.requestLocationPermissions((d.n_2) payload);
			default:
				return ListingFormComponentsKt$ListingStrengthCard$1.scoreFraction((com.milarel.scrap_exchange_valuation_system.data.model.ListingQuality) payload);
		}
	}
}
