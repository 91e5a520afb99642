/*
 * Wraps two dialog bodies that take the same captured label, flag, content, action and flags plus
 * the two call-time arguments; kind picks the report dialog in this package or the rating dialog
 * from the pickup screen.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupScreenKt;

// Shared lambda object: kind selects which body runs.
public final class LearnFlagDispatcher implements ld.e_2 {
    public final int kind;
    public final String label;
    public final boolean flag;
    public final ld.e_2 content;
    public final ld.a_2 action;
    public final int flags;

	public LearnFlagDispatcher(String label, boolean flag, ld.e_2 content, ld.a_2 action, int flags, int kind) {
		this.kind = kind;
		this.label = label;
		this.flag = flag;
		this.content = content;
		this.action = action;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object arg1, Object arg2) {
		// Kind 0 is the report dialog and every other kind is the rating dialog; arg1 must be a
		// y1.m_2 and arg2 an Integer, or the cast throws.
		switch (kind) {
            case 0:
				return LearnComponentsKt.showReportDialog(label, flag, content, action, flags, (y1.m_2) arg1, (Integer) arg2);
			default:
				return PickupScreenKt.ratingDialogBody(label, flag, content, action, flags, (y1.m_2) arg1, (Integer) arg2);
		}
	}
}
