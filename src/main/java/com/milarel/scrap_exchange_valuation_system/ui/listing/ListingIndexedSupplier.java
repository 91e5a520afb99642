/*
 * Holds only a kind and returns the result of one of six factories, for material, unit, condition,
 * schedule or live-tab state or a no-op action, each time invoke runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

// Shared lambda object: kind selects which body runs.
public final class ListingIndexedSupplier implements ld.a_2 {
    public final int kind;

	public ListingIndexedSupplier(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		// Kind 5 and any other unlisted value fall through to the live-tab state.
		switch (kind) {
            case 0:
				return CreateListingScreenKt.createMaterialState();
            case 1:
				return CreateListingScreenKt.createUnitState();
            case 2:
				return CreateListingScreenKt.createConditionState();
            case 3:
				return ListingFormComponentsKt.rememberScheduleState();
            case 4:
				return MyListingsScreenKt.noOpAction();
			default:
				return MyListingsScreenKt.createLiveTabState();
		}
	}
}
