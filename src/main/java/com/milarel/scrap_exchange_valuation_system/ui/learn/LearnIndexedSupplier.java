/*
 * Gives a no-argument callback that passes a captured index and state to an hour, minute or
 * remove-entry handler.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

// Shared lambda object: kind selects which body runs.
public final class LearnIndexedSupplier implements ld.a_2 {
    public final int kind;
    public final int index;
    public final Object state;

	public LearnIndexedSupplier(int index, y1.a1_2 state, int kind) {
		this.kind = kind;
		this.index = index;
		this.state = state;
	}

	/**
	 * Fixes kind 2 so state holds the i2.q_2 the default branch casts to; that handler takes state
	 * first and index second.
	 */
	public LearnIndexedSupplier(i2.q_2 entries, int index) {
		this.kind = 2;
		this.state = entries;
		this.index = index;
	}

	@Override
	public final Object invoke() {
		// Kinds 0 and 1 cast state to y1.a1_2, and any other kind casts it to i2.q_2.
		switch (kind) {
            case 0:
				return EventScreensKt$ProposeEventScreen$2.onHourSelected(index, (y1.a1_2) state);
            case 1:
				return EventScreensKt$ProposeEventScreen$2.onMinuteSelected(index, (y1.a1_2) state);
			default:
				return ImpactCalculatorScreenKt$ImpactCalculatorScreen$3$1$1$1.onRemoveEntry((i2.q_2) state, index);
		}
	}
}
