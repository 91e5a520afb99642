/*
 * Passes a stored AnnouncementsViewModel and three l1_2 values, in constructor order, to a
 * ReportProblemScreen function for selector 0 or to a SendFeedbackScreen function for any other
 * selector.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.callbacks2.l1_2;

import app.viewmodel.AnnouncementsViewModel;

public final class ReportOrUpdatesAction implements zd.a_2 {
    public final l1_2 field1;
    public final l1_2 field2;
    public final l1_2 field3;
    public final int i;
    public final AnnouncementsViewModel owner;

    /**
     * The selector is the last parameter, and the three l1_2 arguments must come in the order the
     * chosen target expects, because nothing here checks it.
     */
    public ReportOrUpdatesAction(AnnouncementsViewModel announcementsViewModel, l1_2 activityState, l1_2 activityState2, l1_2 activityState3, int i) {
        this.i = i;
        this.owner = announcementsViewModel;
        this.field1 = activityState;
        this.field2 = activityState2;
        this.field3 = activityState3;
    }

    @Override
    public final Object invoke() {
        switch (this.i) {
            case 0:
                return ReportProblemScreenKt$ReportProblemScreen$2.e(this.owner, this.field1, this.field2, this.field3);
            default:
                return UpdatesScreensKt$SendFeedbackScreen$3.e(this.owner, this.field1, this.field2, this.field3);
        }
    }
}
