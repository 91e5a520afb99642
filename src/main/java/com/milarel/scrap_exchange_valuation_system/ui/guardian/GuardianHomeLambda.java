/*
 * Wraps one callback with a selector so that a single class can serve nine home-screen shortcuts.
 * On invoke it passes the same callback to a different static helper for each kind and returns
 * that helper's result unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Navigation shortcuts on the guardian home screen; kind selects the destination.
public final class GuardianHomeLambda implements Function0 {
    public final int kind;
    /**
     * Every kind shares this callback, and the kind alone decides which helper receives it.
     */
    public final Function1 callback;

    public GuardianHomeLambda(Function1 function1, int i) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return GuardianHomeScreensKt$GuardianHomeScreen$3$2$3$1$3.openHealth(this.callback);
            case 1:
                return GuardianHomeScreensKt$GuardianHomeScreen$3$2$3$1$4$1$1.openContentCases(this.callback);
            case 2:
                return GuardianHomeScreensKt$GuardianHomeScreen$3$2$3$1$4$1$1.openUserCases(this.callback);
            case 3:
                return GuardianHomeScreensKt$GuardianHomeScreen$3$2$3$1$4$1$1.openDisputes(this.callback);
            case 4:
                return GuardianHomeScreensKt$GuardianHomeScreen$3$2$3$1$4$1$1.openReviewQueue(this.callback);
            case 5:
                return GuardianHomeScreensKt$GuardianHomeScreen$3$2$3$1$4$1$1.openFeedback(this.callback);
            case 6:
                return GuardianHomeScreensKt$GuardianHomeScreen$3$2$3$1$5$1.openAnnouncements(this.callback);
            case 7:
                return GuardianHomeScreensKt$GuardianHomeScreen$3$2$3$1$5$1.openModerationLog(this.callback);
            // Kind 8 and any value outside 0 to 7 both reach openReportProblem.
            default:
                return GuardianHomeScreensKt$GuardianHomeScreen$3$2$3$1$5$1.openReportProblem(this.callback);
        }
    }
}
