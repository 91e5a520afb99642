/*
 * Wraps one l1_2 state and, on invoke(value), updates goal text from a String for kind 0 or
 * selects an index from an Integer for any other kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import app.callbacks2.l1_2;

public final class FavoritesLambda implements zd.c_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final l1_2 state;

    public FavoritesLambda(int kind, l1_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return ActivityComponentsKt$GoalDialog$3.updateGoalText(state, (String) value);
            default:
                // selectIndex takes the value before the state, the reverse of updateGoalText.
                return EarningsAnalysisScreenKt$EarningsContent$2$1.selectIndex((Integer) value, state);
        }
    }
}
