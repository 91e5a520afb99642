/*
 * Wraps one AppFeedback in a Function0 that builds initial state for it. Kind 0 builds the status
 * state and any other kind builds the admin reply state, returning what CommsScreensKt produces.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import com.milarel.scrap_exchange_valuation_system.data.model.AppFeedback;

import kotlin.jvm.functions.Function0;

public final class GuardianFeedbackAction implements Function0 {
    public final AppFeedback feedback;
    // Picks the body that invoke runs.
    public final int kind;

    /**
     * viewType is stored as kind unchanged; only 0 selects the status state.
     */
    public GuardianFeedbackAction(AppFeedback feedback, int viewType) {
        this.kind = viewType;
        this.feedback = feedback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return CommsScreensKt.newStatusState(this.feedback);
            default: return CommsScreensKt.newAdminReplyState(this.feedback);
        }
    }
}
