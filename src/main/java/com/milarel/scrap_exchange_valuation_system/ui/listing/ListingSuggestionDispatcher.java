/*
 * Builds content from arg, a b1.u_2, using the captured items and handler: suggestion items for
 * kind 0 or the photo row for kind 1.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

// Shared lambda object: kind selects which body runs.
public final class ListingSuggestionDispatcher implements ld.c_2 {
    public final int kind;
    public final java.util.List items;
    public final Object primary;
    public final Object secondary;
    public final ld.c_2 handler;

	/**
	 * Sets kind 0: primary is a String and secondary an Integer.
	 */
	public ListingSuggestionDispatcher(java.util.List items, String primary, ld.c_2 handler, Integer secondary) {
		this.kind = 0;
		this.items = items;
		this.primary = primary;
		this.handler = handler;
		this.secondary = secondary;
	}

	/**
	 * Sets kind 1: primary is an ld.a_2 and secondary an ld.e_2. In this constructor the handler
	 * comes second.
	 */
	public ListingSuggestionDispatcher(java.util.List items, ld.c_2 handler, ld.a_2 primary, ld.e_2 secondary) {
		this.kind = 1;
		this.items = items;
		this.handler = handler;
		this.primary = primary;
		this.secondary = secondary;
	}

	@Override
	public final Object invoke(Object arg) {
		// Only the constructors set kind, to 0 or 1, so the default branch always means kind 1.
		switch (kind) {
			case 0:
				return ListingFormComponentsKt$SuggestionRow$1.addSuggestionItems(items, (String) primary, handler, (Integer) secondary, (b1.u_2) arg);
			default:
				return CreateListingScreenKt.buildPhotoRow(items, handler, (ld.a_2) primary, (ld.e_2) secondary, (b1.u_2) arg);
		}
	}
}
