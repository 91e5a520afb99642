/*
 * Holds one captured a1_2 value and passes it to one of four screen handlers when its no-argument
 * invoke runs. Variant selects the handler: 0 and 2 go to activity hub handlers, 1 and the default
 * go to earnings analysis handlers.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import y1.a1_2;

public final class ActivityActionLambda implements ld.a_2 {
    public final int variant;
    public final a1_2 state;

    public ActivityActionLambda(int variant, a1_2 state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        a1_2 state = this.state;
        switch (this.variant) {
            case 0:
                return ActivityHubScreenKt$ActivityHubScreen$3$2.openGoalEditor(state);
            case 1:
                return EarningsAnalysisScreenKt$EarningsAnalysisScreen$7$1.onActionClick(state);
            case 2:
                return ActivityHubScreenKt.hideGoalDialog(state);
            // Every variant other than 0, 1 or 2 lands here, negative values included.
            default:
                return EarningsAnalysisScreenKt.hideDialog(state);
        }
    }
}
