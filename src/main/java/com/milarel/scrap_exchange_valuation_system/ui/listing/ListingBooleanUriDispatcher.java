/*
 * Serves two listing callbacks that share a handler and state: a boolean preset toggle for the
 * schedule card and a picked Uri for the image crop step.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

// Shared lambda object: kind selects which body runs.
public final class ListingBooleanUriDispatcher implements ld.c_2 {
    public final int kind;
    public final ld.c_2 handler;
    public final y1.a1_2 state;

	public ListingBooleanUriDispatcher(ld.c_2 handler, y1.a1_2 state, int kind) {
		this.kind = kind;
		this.handler = handler;
		this.state = state;
	}

	@Override
	public final Object invoke(Object arg) {
		// Kind 0 unboxes arg as boolean, so null throws; every other kind casts arg to
		// android.net.Uri.
		switch (kind) {
            case 0:
				return ListingFormComponentsKt$ListingScheduleCard$1.onPresetToggled(handler, state, (boolean) arg);
			default:
				return CreateListingScreenKt.onImageCropped(handler, state, (android.net.Uri) arg);
		}
	}
}
