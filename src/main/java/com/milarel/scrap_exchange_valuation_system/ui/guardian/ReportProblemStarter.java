/*
 * Calls one of two ReportProblemScreenKt$ReportProblemScreen$2 functions with the two stored l1_2
 * values, always in the order they were given to the constructor.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.callbacks2.l1_2;

public final class ReportProblemStarter implements zd.a_2 {
    public final int i;
    public final l1_2 launchReport;
    public final l1_2 openReport;

    public ReportProblemStarter(int i, l1_2 activityState, l1_2 activityState2) {
        this.i = i;
        this.launchReport = activityState;
        this.openReport = activityState2;
    }

    @Override
    public final Object invoke() {
        // Selector 0 calls g; any other value calls f.
        switch (this.i) {
            case 0:
                return ReportProblemScreenKt$ReportProblemScreen$2.g(this.launchReport, this.openReport);
            default:
                return ReportProblemScreenKt$ReportProblemScreen$2.f(this.launchReport, this.openReport);
        }
    }
}
