/*
 * Pairs two captured objects with one call-time argument for the offers list, picked photos or
 * popular city items; first and second are typed Object because their classes change with kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

// Shared lambda object: kind selects which body runs.
public final class ListingPairDispatcher implements ld.c_2 {
    public final int kind;
    public final Object first;
    public final Object second;

	public ListingPairDispatcher(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public final Object invoke(Object arg) {
		// Kind 0 expects a List and an ld.c_2, kind 1 a view model and a y1.n2_2, and any other
		// kind a ListingUiState and an ld.c_2.
		switch (kind) {
            case 0:
				return ListingOffersScreenKt$ListingOffersScreen$3.buildOffersList((java.util.List) first, (ld.c_2) second, (b1.u_2) arg);
            case 1:
				return CreateListingScreenKt.onPhotosPicked((app.viewmodel.ListingViewModel2) first, (y1.n2_2) second, (java.util.List) arg);
			default:
				return ListingFormComponentsKt.addPopularCityItems((app.viewmodel.ListingUiState) first, (ld.c_2) second, (b1.u_2) arg);
		}
	}
}
