/*
 * Applies values to a captured y1.y0_2 state: a graphics alpha for kind 0, or else a float scale
 * or animated value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

// Shared lambda object: kind selects which body runs.
public final class ListingFloatDispatcher implements ld.c_2 {
    public final int kind;
    public final y1.y0_2 state;

	public ListingFloatDispatcher(y1.y0_2 state, int kind) {
		this.kind = kind;
		this.state = state;
	}

	@Override
	public final Object invoke(Object arg) {
		// Kind 1 and the default branch unbox arg as float, so a null or non-Float arg throws; any
		// kind above 2 goes to setAnimatedValue.
		switch (kind) {
            case 0:
				return CreateListingScreenKt.applyGraphicsAlpha(state, (r2.c0_2) arg);
            case 1:
				return CreateListingScreenKt.setScaleValue(state, (float) arg);
			default:
				return CreateListingScreenKt.setAnimatedValue(state, (float) arg);
		}
	}
}
