/*
 * Wraps a boolean and an action so that a no-argument callback can hand both to one of seven
 * handlers in the dialog, pickup, privacy, review and payment screens. The variant chosen at
 * construction picks the handler: 0 to 5 map to the listed cases, and any other value reaches the
 * payment methods dismiss handler. Each handler receives the action first and the flag second, and
 * its return value is passed back unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupProofKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.profile.PrivacySettingsScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.reviews.ReviewViewsKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.PaymentMethodsScreenKt;

import zd.a_2;

/** Passes a flag and an action to one of several handlers, selected by {@code variant}. */
public final class FlagLambda implements a_2 {
	public final boolean flag;
	public final a_2 action;
	public final int variant;

	public FlagLambda(boolean flag, a_2 action, int variant) {
		this.variant = variant;
		this.flag = flag;
		this.action = action;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0: {
				boolean flag = this.flag;
				return AppDialogKt.invokeIfNotDestructive(this.action, flag);
			}
			case 1: {
				boolean flag = this.flag;
				return PickupProofKt.dismissCancelPickup(this.action, flag);
			}
			case 2: {
				boolean flag = this.flag;
				return PickupProofKt.dismissSellerConfirm(this.action, flag);
			}
			case 3: {
				boolean flag = this.flag;
				return PickupScreenKt.reasonDialog(this.action, flag);
			}
			case 4: {
				boolean flag = this.flag;
				return PrivacySettingsScreenKt.dataRequestDialogDismiss(this.action, flag);
			}
			case 5: {
				boolean flag = this.flag;
				return ReviewViewsKt.invokeUnlessBlocked(this.action, flag);
			}
		}
		// Covers variant 6 and any out-of-range value.
		boolean flag = this.flag;
		return PaymentMethodsScreenKt.dismissIfNotSubmitting(this.action, flag);
	}
}
