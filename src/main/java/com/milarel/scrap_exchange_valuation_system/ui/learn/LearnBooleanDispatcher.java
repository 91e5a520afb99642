/*
 * Forwards a boolean to the upvote or downvote handler, together with the captured handler and int
 * value; kind is fixed at construction.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

// Shared lambda object: kind selects which body runs.
public final class LearnBooleanDispatcher implements ld.c_2 {
    public final int kind;
    public final ld.c_2 handler;
    public final int value;

	public LearnBooleanDispatcher(int value, int kind, ld.c_2 handler) {
		this.kind = kind;
		this.handler = handler;
		this.value = value;
	}

	@Override
	public final Object invoke(Object arg) {
		switch (kind) {
            case 0:
				// The (boolean) cast unboxes, so a null arg throws NullPointerException.
				return LearnComponentsKt.onUpvoteClick(handler, value, (boolean) arg);
			default:
				return LearnComponentsKt.onDownvoteClick(handler, value, (boolean) arg);
		}
	}
}
