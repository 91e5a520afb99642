/*
 * Dispatches one-argument listing callbacks whose captured values differ by kind, so first and
 * context are stored as Object and cast back in invoke.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

// Shared lambda object: kind selects which body runs.
public final class ListingContextDispatcher implements ld.c_2 {
    public final int kind;
    public final Object first;
    public final Object context;
    public final y1.a1_2 state;

	/**
	 * Used for kinds 0 and 1. Here first is the listing view model and context holds a y1.n2_2,
	 * not an Android Context.
	 */
	public ListingContextDispatcher(app.viewmodel.ListingViewModel2 first, y1.n2_2 context, y1.a1_2 state, int kind) {
		this.kind = kind;
		this.first = first;
		this.context = context;
		this.state = state;
	}

	/**
	 * Fixes kind 2 and stores an ld.c_2 in first and an Android Context in context, which matches
	 * the casts in the default branch.
	 */
	public ListingContextDispatcher(y1.a1_2 state, ld.c_2 first, android.content.Context context) {
		this.kind = 2;
		this.state = state;
		this.first = first;
		this.context = context;
	}

	@Override
	public final Object invoke(Object arg) {
		// Kinds 0 and 1 update the description or title from a String. Any other kind adds preset
		// chips, with arg as b1.u_2.
		switch (kind) {
            case 0:
				return CreateListingScreenKt$CreateListingScreen$6$2$1.onDescriptionChanged((app.viewmodel.ListingViewModel2) first, (y1.n2_2) context, state, (String) arg);
            case 1:
				return CreateListingScreenKt$CreateListingScreen$6$2$1.onTitleChanged((app.viewmodel.ListingViewModel2) first, (y1.n2_2) context, state, (String) arg);
			default:
				return ListingFormComponentsKt$ListingScheduleCard$1$2.addPresetChips(state, (ld.c_2) first, (android.content.Context) context, (b1.u_2) arg);
		}
	}
}
