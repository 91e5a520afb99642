/*
 * Takes no captured values: invoke() returns the initial value from rememberGoalDialogOpen for
 * kind 0 or from rememberBestBarPage for any other kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

public final class StateInitializer implements zd.a_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;

    public StateInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ActivityHubScreenKt.rememberGoalDialogOpen();
            default:
                return EarningsAnalysisScreenKt.rememberBestBarPage();
        }
    }
}
