/*
 * Binds a learn view model, an action and an int flags value to one of two screen bodies, impact
 * calculator or moderation, which then run with the two call-time arguments.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

// Shared lambda object: kind selects which body runs.
public final class LearnTripleDispatcher implements ld.e_2 {
    public final int kind;
    public final app.viewmodel.LearnViewModel viewModel;
    public final ld.a_2 action;
    public final int flags;

	public LearnTripleDispatcher(app.viewmodel.LearnViewModel viewModel, ld.a_2 action, int flags, int kind) {
		this.kind = kind;
		this.viewModel = viewModel;
		this.action = action;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object arg1, Object arg2) {
		// Kind 0 is the impact calculator and any other kind is moderation; both cast arg1 to
		// y1.m_2 and arg2 to Integer.
		switch (kind) {
            case 0:
				return ImpactCalculatorScreenKt.recomposeImpactCalculatorScreen(viewModel, action, flags, (y1.m_2) arg1, (Integer) arg2);
			default:
				return ModerationScreenKt.moderationScreenContent(viewModel, action, flags, (y1.m_2) arg1, (Integer) arg2);
		}
	}
}
