/*
 * Pairs a fixed string with an l1_2 so that a no-argument handler can pass that string on. Kind 0
 * sends it to the dispute outcome selector, kind 1 to the feedback status selector, and any other
 * kind to the feedback category selector.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.callbacks2.l1_2;
import kotlin.jvm.functions.Function0;

// Stores a captured text value into a captured state; kind selects the screen.
public final class StringCallbackLambda implements Function0 {
    public final int kind;
    public final String text;
    public final l1_2 state;

    /**
     * Parameters arrive in the order state, text, kind, which differs from the field declaration
     * order.
     */
    public StringCallbackLambda(l1_2 activityState, String str, int i) {
        this.kind = i;
        this.text = str;
        this.state = activityState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String outcome = this.text;
                l1_2 dialogState = this.state;
                return CaseScreensKt$GuardianDisputesScreen$4$5.selectOutcome(dialogState, outcome);
            case 1:
                String selectedStatus = this.text;
                l1_2 statusState = this.state;
                return CommsScreensKt$FeedbackInboxScreen$4$5.createStatusSelectAction(statusState, selectedStatus);
            default:
                String selectedCategory = this.text;
                l1_2 categoryState = this.state;
                return UpdatesScreensKt$SendFeedbackScreen$3.selectCategory(categoryState, selectedCategory);
        }
    }
}
