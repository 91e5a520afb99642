/*
 * Wraps a string and a MutableState as a Function0 that hands the string to one of three setters.
 * Kind 0 sets a dispute outcome, kind 1 a feedback status and any other kind a value text. Each
 * setter receives the text first and the state second.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class GuardianLabelAction implements Function0 {
    public final String text;
    public final MutableState onClick;
    // Picks the body that invoke runs.
    public final int kind;

    /**
     * viewType is stored as kind unchanged; any value other than 0 or 1 selects setValueText.
     */
    public GuardianLabelAction(MutableState onComplete, String date, int viewType) {
        this.kind = viewType;
        this.text = date;
        this.onClick = onComplete;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return CaseScreensKt$GuardianDisputesScreen$4$5.onOutcomeSelected(this.text, this.onClick);
            case 1: return CommsScreensKt$FeedbackInboxScreen$4$5.selectStatus(this.text, this.onClick);
            default: return UpdatesScreensKt$SendFeedbackScreen$3.setValueText(this.text, this.onClick);
        }
    }
}
