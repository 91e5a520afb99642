/*
 * Holds one l1_2 and a selector and, on invoke, passes the state to one of nine cancel, dismiss,
 * show or clear helpers across the case and comms screens. It returns that helper's result, and
 * each helper receives nothing but the captured state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.callbacks2.l1_2;
import kotlin.jvm.functions.Function0;

// No-argument callback over a captured state; kind selects which callback runs.
public final class UnitActionLambda implements Function0 {
    public final int kind;
    /**
     * The same state is passed whatever the kind, and the kind alone decides which helper acts on
     * it.
     */
    public final l1_2 state;

    public UnitActionLambda(int i, l1_2 activityState) {
        this.kind = i;
        this.state = activityState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CaseScreensKt$GuardianDisputesScreen$4$3.cancelDecision(this.state);
            case 1:
                return CaseScreensKt$ModeratedUserScreen$3.showConfirmDialog(this.state);
            case 2:
                return CommsScreensKt$AnnouncementsAdminScreen$6$3.dismissEditor(this.state);
            case 3:
                return CommsScreensKt$FeedbackInboxScreen$4$3.createCancelAction(this.state);
            case 4:
                return CaseScreensKt.clearDisputeSelection(this.state);
            case 5:
                return CaseScreensKt.hideSuspendDialog(this.state);
            case 6:
                return CaseScreensKt.clearDecision(this.state);
            case 7:
                return CommsScreensKt.clearSelectedAnnouncement(this.state);
            // Kind 8 and any unexpected value call clearSelectedFeedback.
            default:
                return CommsScreensKt.clearSelectedFeedback(this.state);
        }
    }
}
