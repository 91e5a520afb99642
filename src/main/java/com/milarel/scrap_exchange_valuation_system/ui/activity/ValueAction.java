/*
 * Wraps an a1_2 state as a one-argument callback; variant 0 casts the argument to String for
 * filterDigits, and any other variant casts it to Integer for selectTab, each with the same stored
 * state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import kotlin.jvm.functions.Function1;

import y1.a1_2;

public final class ValueAction implements Function1 {
    public final int variant;
    public final a1_2 argument;

    public ValueAction(int i, a1_2 state) {
        this.variant = i;
        this.argument = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ActivityComponentsKt$GoalDialog$3.filterDigits((String) obj, this.argument);
            default:
                return EarningsAnalysisScreenKt$EarningsContent$2$1.selectTab((Integer) obj, this.argument);
        }
    }
}
