/*
 * Holds one l1_2 state value and, on invoke(), passes it to one of four helpers chosen by kind:
 * showing a dialog, a toggle, closing the goal dialog, or toggling the best month.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import app.callbacks2.l1_2;

public final class ActivityStateAction implements zd.a_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final l1_2 state;

    public ActivityStateAction(int kind, l1_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ActivityHubScreenKt$ActivityHubScreen$3$2.showDialog(state);
            case 1:
                return EarningsAnalysisScreenKt$EarningsAnalysisScreen$7$1.toggle(state);
            case 2:
                return ActivityHubScreenKt.closeGoalDialog(state);
            // Any kind outside 0 to 2, including negative values, runs toggleBestMonth.
            default:
                return EarningsAnalysisScreenKt.toggleBestMonth(state);
        }
    }

}
