/*
 * Holds one payload, one callback, a boolean and a changed mask, and forwards them to one of seven
 * composables when invoked with the two call arguments. The variant picks the target: 0 button
 * content, 1 problem kind option, 2 moderation queue, 3 moderation decision, 4 live activity
 * banner, 5 pickup verification form, and any other value the safety guidelines content. The
 * general constructor accepts any variant with an untyped payload and callback, so the caller must
 * pass the types the chosen branch casts to. The two typed constructors fix variants 0 and 3.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import com.milarel.scrap_exchange_valuation_system.data.model.ModerationQueue;
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup;
import com.milarel.scrap_exchange_valuation_system.data.model.SafetyGuidelines;
import com.milarel.scrap_exchange_valuation_system.ui.guardian.ProblemKind;
import com.milarel.scrap_exchange_valuation_system.ui.guardian.ReportProblemScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.learn.ModerationScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.map.MapScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupScreenKt;
import com.milarel.scrap_exchange_valuation_system.ui.trust.SafetyGuidelinesScreenKt;

import java.util.List;

import viewmodel.LearnViewModel;

import zd.a_2;
import zd.e_2;
import zd.i_2;

/** Calls one of several screen composables, selected by {@code variant}. */
public final class ScreenLambda implements e_2 {
	public final boolean expanded;
	public final int changedMask;
	public final Object payload;
	public final Object callback;
	public final int variant;

	/**
	 * Used for variants without a typed constructor. For example, variant 5 needs a Pickup payload
	 * and an i_2 callback, or invoke throws ClassCastException.
	 */
	public ScreenLambda(int changedMask, int variant, Object payload, Object callback, boolean expanded) {
		this.variant = variant;
		this.payload = payload;
		this.expanded = expanded;
		this.callback = callback;
		this.changedMask = changedMask;
	}

	public ScreenLambda(String text, b3.f_2 icon, boolean expanded, int changedMask) {
		this.variant = 0;
		this.payload = text;
		// For button content the callback slot carries the icon, which is cast back to b3.f_2.
		this.callback = icon;
		this.expanded = expanded;
		this.changedMask = changedMask;
	}

	public ScreenLambda(boolean expanded, a_2 firstAction, a_2 secondAction, int changedMask) {
		this.variant = 3;
		this.expanded = expanded;
		// Both slots hold actions here and are passed to the decision composable in this order.
		this.payload = firstAction;
		this.callback = secondAction;
		this.changedMask = changedMask;
	}

	@Override
	public final Object invoke(Object comp, Object flags) {
		switch (this.variant) {
			case 0: {
				c2.n_2 composer = (c2.n_2) comp;
				int n = (Integer) flags;
				return AppButtonsKt.invokeButtonContent((String) this.payload, (b3.f_2) this.callback, this.expanded, this.changedMask, composer, n);
			}
			case 1: {
				c2.n_2 composer = (c2.n_2) comp;
				int n = (Integer) flags;
				return ReportProblemScreenKt.kindOption((ProblemKind) this.payload, this.expanded, (a_2) this.callback, this.changedMask, composer, n);
			}
			case 2: {
				c2.n_2 composer = (c2.n_2) comp;
				int n = (Integer) flags;
				return ModerationScreenKt.queueContentComposable((ModerationQueue) this.payload, this.expanded, (LearnViewModel) this.callback, this.changedMask, composer, n);
			}
			case 3: {
				c2.n_2 composer = (c2.n_2) comp;
				int n = (Integer) flags;
				return ModerationScreenKt.decisionComposable(this.expanded, (a_2) this.payload, (a_2) this.callback, this.changedMask, composer, n);
			}
			case 4: {
				c2.n_2 composer = (c2.n_2) comp;
				int n = (Integer) flags;
				return MapScreenKt.LiveActivityBannerEntry((List) this.payload, this.expanded, (a_2) this.callback, this.changedMask, composer, n);
			}
			case 5: {
				c2.n_2 composer = (c2.n_2) comp;
				int n = (Integer) flags;
				return PickupScreenKt.verificationForm((Pickup) this.payload, this.expanded, (i_2) this.callback, this.changedMask, composer, n);
			}
		}
		// Also reached for variant 6 or any value outside 0 to 5.
		c2.n_2 composer = (c2.n_2) comp;
		int n = (Integer) flags;
		return SafetyGuidelinesScreenKt.invokeGuidelinesContent((SafetyGuidelines) this.payload, this.expanded, (a_2) this.callback, this.changedMask, composer, n);
	}
}
