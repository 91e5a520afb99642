/*
 * Binds an ActivityViewModel to one of six refresh-related handlers, so a screen can pass it on as
 * a no-argument action. Variant picks the handler: 0 to 2 go to activity hub handlers and 3 to the
 * earnings analysis screen. Variants 4 and 5 go to two different timeline handlers that receive
 * the same view model.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import viewmodel.ActivityViewModel;

public final class ScreenActionLambda implements ld.a_2 {
    public final int variant;
    public final ActivityViewModel source;

    public ScreenActionLambda(ActivityViewModel source, int variant) {
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        ActivityViewModel source = this.source;
        // Variants 0 and 2 both call methods named startRefresh, but on different classes, so they
        // are not interchangeable.
        switch (this.variant) {
            case 0:
                return ActivityHubScreenKt$ActivityHubScreen$3.startRefresh(source);
            case 1:
                return ActivityHubScreenKt$ActivityHubScreen$3$2.stopRefresh(source);
            case 2:
                return ActivityHubScreenKt$ActivityHubScreen$3$2.startRefresh(source);
            case 3:
                return EarningsAnalysisScreenKt$EarningsAnalysisScreen$8.refreshEarnings(source);
            case 4:
                return TimelineScreenKt$TimelineScreen$4.refreshViewModel(source);
            default:
                return TimelineScreenKt$TimelineScreen$4$1$3.refreshViewModel(source);
        }
    }
}
