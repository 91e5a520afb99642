/*
 * Stores the arguments for the avatar or the listing thumbnail composable and passes them on, with
 * the two call arguments, when invoked. Variant 0 renders the avatar, and every other value,
 * negatives included, falls through to the thumbnail.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import zd.e_2;

/** Calls the avatar or listing thumbnail composable, selected by {@code variant}. */
public final class ContentLambda implements e_2 {
	public final String name;
	public final String subtitle;
	public final o2.r_2 modifier;
	public final float size;
	public final int changedMask;
	public final int changedMask2;
	public final int variant;

	public ContentLambda(String name, String subtitle, o2.r_2 modifier, float size, int changedMask, int changedMask2, int variant) {
		this.variant = variant;
		this.name = name;
		this.subtitle = subtitle;
		this.modifier = modifier;
		this.size = size;
		this.changedMask = changedMask;
		this.changedMask2 = changedMask2;
	}

	@Override
	public final Object invoke(Object comp, Object flags) {
		switch (this.variant) {
			case 0: {
				c2.n_2 composer = (c2.n_2)comp;
				int n = (Integer)flags;
				return AvatarKt.renderAvatar(this.name, this.subtitle, this.modifier, this.size, this.changedMask, this.changedMask2, composer, n);
			}
		}
		// Any variant other than 0 lands here, so an unexpected variant shows a thumbnail instead
		// of failing.
		c2.n_2 composer = (c2.n_2)comp;
		int n = (Integer)flags;
		return ListingRowKt.callListingThumbnail(this.name, this.subtitle, this.modifier, this.size, this.changedMask, this.changedMask2, composer, n);
	}
}
