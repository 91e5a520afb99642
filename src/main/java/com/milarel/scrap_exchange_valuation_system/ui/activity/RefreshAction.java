/*
 * Captures only a view model and, on invoke(), calls one of six refresh or reload helpers chosen
 * by kind, each in a different helper class of the activity hub, earnings or timeline screens.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import app.viewmodel.AnnouncementsViewModel2;

public final class RefreshAction implements zd.a_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final AnnouncementsViewModel2 viewModel;

    public RefreshAction(AnnouncementsViewModel2 viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ActivityHubScreenKt$ActivityHubScreen$3.refresh(viewModel);
            case 1:
                return ActivityHubScreenKt$ActivityHubScreen$3$2.reload(viewModel);
            case 2:
                // Same method name as case 0 but on a different class, so kinds 0 and 2 are not
                // interchangeable.
                return ActivityHubScreenKt$ActivityHubScreen$3$2.refresh(viewModel);
            case 3:
                return EarningsAnalysisScreenKt$EarningsAnalysisScreen$8.refresh(viewModel);
            case 4:
                return TimelineScreenKt$TimelineScreen$4.refresh(viewModel);
            // Kinds 5 and above, and negative kinds, all fall through to this timeline refresh.
            default:
                return TimelineScreenKt$TimelineScreen$4$1$3.refresh(viewModel);
        }
    }
}
