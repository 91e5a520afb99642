/*
 * Holds the arguments for a button composable and replays them when invoked with two arguments,
 * the second of which must be an Integer. The variant set at construction picks the target: 0 the
 * destructive button, 1 the primary button, 2 the secondary button, and any other value the
 * listing action bar. The first constructor takes the variant from its caller and stores a b3.f_2
 * in extra. The second fixes variant 3 and stores an a_2 there, which matches the cast each branch
 * applies.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingFormComponentsKt;

import zd.a_2;
import zd.e_2;

/** Calls one of the button composables, selected by {@code variant}. */
public final class ComponentLambda implements e_2 {
	public final String label;
	public final a_2 onClick;
	public final o2.r_2 modifier;
	public final boolean enabled;
	public final boolean loading;
	/**
	 * Shared slot whose type depends on the variant: the button branches cast it to b3.f_2 and the
	 * listing action bar branch casts it to a_2.
	 */
	public final Object extra;
	public final boolean selected;
	public final int changedMask;
	public final int changedMask2;
	public final int variant;

	public ComponentLambda(String label, a_2 onClick, o2.r_2 modifier, boolean enabled, boolean loading, b3.f_2 extra, boolean selected, int changedMask, int changedMask2, int variant) {
		this.variant = variant;
		this.label = label;
		this.onClick = onClick;
		this.modifier = modifier;
		this.enabled = enabled;
		this.loading = loading;
		this.extra = extra;
		this.selected = selected;
		this.changedMask = changedMask;
		this.changedMask2 = changedMask2;
	}

	public ComponentLambda(String label, a_2 onClick, a_2 extraAction, o2.r_2 modifier, boolean enabled, boolean loading, boolean selected, int changedMask, int changedMask2) {
		this.variant = 3;
		this.label = label;
		this.onClick = onClick;
		this.extra = extraAction;
		this.modifier = modifier;
		this.enabled = enabled;
		this.loading = loading;
		this.selected = selected;
		this.changedMask = changedMask;
		this.changedMask2 = changedMask2;
	}

	@Override
	public final Object invoke(Object comp, Object flags) {
		switch (this.variant) {
			case 0: {
				c2.n_2 composer = (c2.n_2) comp;
				int n = (Integer) flags;
				return AppButtonsKt.invokeDestructiveButton(this.label, this.onClick, this.modifier, this.enabled, this.loading, (b3.f_2) this.extra, this.selected, this.changedMask, this.changedMask2, composer, n);
			}
			case 1: {
				c2.n_2 composer = (c2.n_2) comp;
				int n = (Integer) flags;
				return AppButtonsKt.invokePrimaryButton(this.label, this.onClick, this.modifier, this.enabled, this.loading, (b3.f_2) this.extra, this.selected, this.changedMask, this.changedMask2, composer, n);
			}
			case 2: {
				c2.n_2 composer = (c2.n_2) comp;
				int n = (Integer) flags;
				return AppButtonsKt.invokeSecondaryButton(this.label, this.onClick, this.modifier, this.enabled, this.loading, (b3.f_2) this.extra, this.selected, this.changedMask, this.changedMask2, composer, n);
			}
			// Reached for variant 3 and for any value outside 0 to 2.
			default: {
				c2.n_2 composer = (c2.n_2) comp;
				int n = (Integer) flags;
				return ListingFormComponentsKt.invokeListingActionBar(this.label, this.onClick, (a_2) this.extra, this.modifier, this.enabled, this.loading, this.selected, this.changedMask, this.changedMask2, composer, n);
			}
		}
	}
}
