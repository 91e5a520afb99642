/*
 * Wraps a captured producer and y1.a1_2 state in a no-argument callback. It calls dismissAndInvoke
 * for kind 0 and closeAndInvoke for any other kind, both with the producer and state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

// Shared lambda object: kind selects which body runs.
public final class ListingSupplierDispatcher implements ld.a_2 {
    public final int kind;
    public final ld.a_2 producer;
    public final y1.a1_2 state;

	public ListingSupplierDispatcher(ld.a_2 producer, y1.a1_2 state, int kind) {
		this.kind = kind;
		this.producer = producer;
		this.state = state;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0:
				return CreateListingScreenKt.dismissAndInvoke(producer, state);
			default:
				return CreateListingScreenKt.closeAndInvoke(producer, state);
		}
	}
}
