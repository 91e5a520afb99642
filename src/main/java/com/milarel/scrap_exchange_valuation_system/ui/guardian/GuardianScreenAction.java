/*
 * Wraps a single MutableState as a Function0 that runs one of nine helpers, each taking only that
 * state. The helpers cancel, dismiss, hide or clear selections across the dispute, user,
 * announcement and feedback screens. Kinds 0 to 7 each select one helper, and any other value
 * selects clearFeedbackSelection.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class GuardianScreenAction implements Function0 {
    public final MutableState onClick;
    // Picks the body that invoke runs.
    public final int kind;

    /**
     * kind is not checked, so 8, anything larger and any negative value all fall through to
     * clearFeedbackSelection.
     */
    public GuardianScreenAction(int kind, MutableState state) {
        this.kind = kind;
        this.onClick = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return CaseScreensKt$GuardianDisputesScreen$4$3.onCancelClick(this.onClick);
            case 1: return CaseScreensKt$ModeratedUserScreen$3.showSuspendDialog(this.onClick);
            case 2: return CommsScreensKt$AnnouncementsAdminScreen$5$3.cancelArchiving(this.onClick);
            case 3: return CommsScreensKt$FeedbackInboxScreen$4$3.dismissReply(this.onClick);
            case 4: return CaseScreensKt.clearDisputeSelection(this.onClick);
            case 5: return CaseScreensKt.hideSuspendDialog(this.onClick);
            case 6: return CaseScreensKt.clearCaseSelection(this.onClick);
            case 7: return CommsScreensKt.clearAnnouncementSelection(this.onClick);
            default: return CommsScreensKt.clearFeedbackSelection(this.onClick);
        }
    }
}
