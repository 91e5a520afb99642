/*
 * Supplies an initial dialog state on invoke. Variant 0 asks ActivityHubScreenKt for its goal
 * dialog state, and every other variant asks EarningsAnalysisScreenKt for its dialog state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

public final class DefaultValueLambda implements ld.a_2 {
    public final int variant;

    public DefaultValueLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ActivityHubScreenKt.rememberGoalDialogState();
            default:
                return EarningsAnalysisScreenKt.rememberDialogState();
        }
    }
}
