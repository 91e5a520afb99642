/*
 * Wraps one ActivityState so a no-argument call can be routed to one of nine handlers picked by
 * variant 0 through 8. Every case passes the same source and returns the handler's result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import app.callbacks2.ActivityState;

import functions.Function0;

// No-argument callback acting on a captured state; the body run is chosen by variant.
public final class LearnNullaryLambdaHub implements Function0 {
    public final int variant;
    public final ActivityState source;

    /**
     * Variant values above 8 or below 0 are all handled as case 8.
     */
    public LearnNullaryLambdaHub(int variant, ActivityState source) {
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return EventScreensKt$EventDetailScreen$3.showReportDialog(this.source);
            case 1:
                return EventScreensKt$ProposeEventScreen$2.openDatePicker(this.source);
            case 2:
                return EventScreensKt$ProposeEventScreen$5.hideDatePicker(this.source);
            case 3:
                return LearnComponentsKt$MaterialDropdown$2.collapseMenu(this.source);
            case 4:
                return QaScreensKt$QuestionThread$1$1$5$1.clearAnswerDraft(this.source);
            case 5:
                // Cases 5 to 8 call functions on EventScreensKt, QaScreensKt and StoryScreensKt
                // directly. Every case takes an ActivityState, so a wrong variant is not caught by
                // a cast and simply runs another handler.
                return EventScreensKt.closeReportDialog(this.source);
            case 6:
                return EventScreensKt.closeDatePicker(this.source);
            case 7:
                return QaScreensKt.dismissReportDialog(this.source);
            default:
                return StoryScreensKt.clearReportingState(this.source);
        }
    }
}
