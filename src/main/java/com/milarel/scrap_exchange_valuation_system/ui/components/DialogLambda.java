/*
 * Captures the arguments for one of three composables and forwards them, with the two call
 * arguments, when invoked: variant 0 the confirm dialog, 1 the dealer profile content, and any
 * other value the pickup reason dialog. Each constructor fixes its own variant, so the argument
 * list used decides the variant. Several fields are typed Object and hold different kinds of
 * argument. Each constructor decides what goes into title, subtitle, icon, label and colors, and
 * the matching branch in invoke casts them back in the same arrangement.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import com.milarel.scrap_exchange_valuation_system.data.model.DealerProfile;
import com.milarel.scrap_exchange_valuation_system.ui.favorites.DealerProfileScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupScreenKt;

import zd.a_2;
import zd.c_2;
import zd.e_2;

/** Calls one of several dialog or profile composables, selected by {@code variant}. */
public final class DialogLambda implements e_2 {
	public final Object title;
	public final Object subtitle;
	public final boolean primary;
	public final a_2 onConfirm;
	public final boolean secondary;
	public final Object icon;
	public final String message;
	public final Object label;
	public final Object colors;
	public final int changedMask;
	public final int changedMask2;
	public final int variant;

	public DialogLambda(String message, String title, String subtitle, a_2 onConfirm, a_2 onDismiss, String label, boolean primary, b3.f_2 colors, boolean secondary, int changedMask, int changedMask2) {
		this.variant = 0;
		this.message = message;
		this.title = title;
		this.subtitle = subtitle;
		this.onConfirm = onConfirm;
		// In the confirm dialog variant the icon slot carries the dismiss action, which the branch
		// casts back to a_2.
		this.icon = onDismiss;
		this.label = label;
		this.primary = primary;
		this.colors = colors;
		this.secondary = secondary;
		this.changedMask = changedMask;
		this.changedMask2 = changedMask2;
	}

	public DialogLambda(DealerProfile profile, boolean primary, boolean secondary, a_2 onConfirm, c_2 firstHandler, c_2 secondHandler, String message, a_2 firstAction, a_2 secondAction, int changedMask, int changedMask2) {
		this.variant = 1;
		// The title slot holds the whole dealer profile here. Subtitle, label, icon and colors
		// hold the handlers and actions in the order the profile content call expects them.
		this.title = profile;
		this.primary = primary;
		this.secondary = secondary;
		this.onConfirm = onConfirm;
		this.subtitle = firstHandler;
		this.label = secondHandler;
		this.message = message;
		this.icon = firstAction;
		this.colors = secondAction;
		this.changedMask = changedMask;
		this.changedMask2 = changedMask2;
	}

	public DialogLambda(String message, String title, String subtitle, int changedMask, String label, String iconText, boolean primary, boolean secondary, c_2 handler, a_2 onConfirm, int changedMask2) {
		this.variant = 2;
		this.message = message;
		this.title = title;
		this.subtitle = subtitle;
		this.changedMask = changedMask;
		this.label = label;
		this.icon = iconText;
		this.primary = primary;
		this.secondary = secondary;
		// Here the colors slot holds the c_2 handler and the icon slot holds a string; the default
		// branch casts both back.
		this.colors = handler;
		this.onConfirm = onConfirm;
		this.changedMask2 = changedMask2;
	}

	@Override
	public final Object invoke(Object comp, Object flags) {
		switch (this.variant) {
			case 0: {
				c2.n_2 composer = (c2.n_2) comp;
				int n = (Integer) flags;
				return AppDialogKt.ComposeConfirmDialog(this.message, (String) this.title, (String) this.subtitle, this.onConfirm, (a_2) this.icon, (String) this.label, this.primary, (b3.f_2) this.colors, this.secondary, this.changedMask, this.changedMask2, composer, n);
			}
			case 1: {
				c2.n_2 composer = (c2.n_2) comp;
				int n = (Integer) flags;
				return DealerProfileScreenKt.renderDealerProfileContent((DealerProfile) this.title, this.primary, this.secondary, this.onConfirm, (c_2) this.subtitle, (c_2) this.label, this.message, (a_2) this.icon, (a_2) this.colors, this.changedMask, this.changedMask2, composer, n);
			}
		}
		// Reached only through the third constructor, since the other two fix variants 0 and 1.
		c2.n_2 composer = (c2.n_2) comp;
		int n = (Integer) flags;
		return PickupScreenKt.reasonDialogContent(this.message, (String) this.title, (String) this.subtitle, this.changedMask, (String) this.label, (String) this.icon, this.primary, this.secondary, (c_2) this.colors, this.onConfirm, this.changedMask2, composer, n);
	}
}
