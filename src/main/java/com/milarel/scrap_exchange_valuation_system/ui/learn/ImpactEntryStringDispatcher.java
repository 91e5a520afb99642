/*
 * Routes one String argument to one of two edit handlers for the captured impact entry, so a
 * single class serves both the material field and the weight field.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

// Shared lambda object: kind selects which body runs.
public final class ImpactEntryStringDispatcher implements ld.c_2 {
    public final int kind;
    public final com.milarel.scrap_exchange_valuation_system.ui.learn.ImpactEntry entry;

	public ImpactEntryStringDispatcher(com.milarel.scrap_exchange_valuation_system.ui.learn.ImpactEntry entry, int kind) {
		this.kind = kind;
		this.entry = entry;
	}

	@Override
	public final Object invoke(Object arg) {
		// Kind 0 goes to the material handler. Any other kind, not only 1, goes to the weight
		// handler.
		switch (kind) {
			case 0:
				return ImpactCalculatorScreenKt$ImpactCalculatorScreen$3$1$1$1.onMaterialChanged(entry, (String) arg);
			default:
				return ImpactCalculatorScreenKt$ImpactCalculatorScreen$3$1$1$1.onWeightChanged(entry, (String) arg);
		}
	}
}
