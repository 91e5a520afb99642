/*
 * Routes one-argument events from the create-listing form (unit row, condition choice, material
 * row and location permission result) to handlers that share the listing view model and a y1.a1_2
 * state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

// Shared lambda object: kind selects which body runs.
public final class ListingModelDispatcher implements ld.c_2 {
    public final int kind;
    public final y1.a1_2 state;
    public final app.viewmodel.ListingViewModel2 model;

	public ListingModelDispatcher(app.viewmodel.ListingViewModel2 model, y1.a1_2 state, int kind) {
		this.kind = kind;
		this.model = model;
		this.state = state;
	}

	/**
	 * Sets the same fields as the other constructor with the parameters swapped, so either call
	 * order builds an identical object.
	 */
	public ListingModelDispatcher(y1.a1_2 state, app.viewmodel.ListingViewModel2 model, int kind) {
		this.kind = kind;
		this.state = state;
		this.model = model;
	}

	@Override
	public final Object invoke(Object arg) {
		// Each kind expects a different arg: b1.u_2 for kinds 0 and 2, an int index for kind 1
		// (null throws on unboxing), and a Map for every other kind.
		switch (kind) {
            case 0:
				return CreateListingScreenKt$CreateListingScreen$6$2$1.unitRowContent(state, model, (b1.u_2) arg);
            case 1:
				return CreateListingScreenKt$CreateListingScreen$6$2$1.onConditionIndexSelected(model, state, (int) arg);
            case 2:
				return CreateListingScreenKt$CreateListingScreen$6$2$1.materialRowContent(state, model, (b1.u_2) arg);
			default:
				return ListingFormComponentsKt.onLocationPermissionsResult(model, state, (java.util.Map) arg);
		}
	}
}
