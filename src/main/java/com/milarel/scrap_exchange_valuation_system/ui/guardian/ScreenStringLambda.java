/*
 * Captures a single l1_2 and, on invoke, casts its argument to the type the chosen callback needs
 * before passing both on. Twelve kinds cover case note editing, announcement composing fields,
 * feedback replies, health selection, problem reports, staff-gate code entry and feedback
 * messages. The argument type varies with kind: String for most, Integer for 4 and 8, and Boolean
 * for 5 and 6. A caller must therefore pair the kind with the value type it will pass.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.callbacks2.l1_2;
import kotlin.jvm.functions.Function1;

// Single-argument screen callback over a captured state; kind selects which callback runs.
public final class ScreenStringLambda implements Function1 {
    public final int kind;
    public final l1_2 state;

    public ScreenStringLambda(int i, l1_2 activityState) {
        this.kind = i;
        this.state = activityState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Each case does its own cast, so a wrong argument type fails only when that case
                // runs.
                String text = (String) obj;
                l1_2 state2 = this.state;
                return CaseScreensKt$DecisionDialog$4.updateNote(state2, text);
            case 1:
                String text2 = (String) obj;
                l1_2 state3 = this.state;
                return CaseScreensKt$GuardianDisputesScreen$4$5.updateNote(state3, text2);
            case 2:
                String text3 = (String) obj;
                l1_2 state4 = this.state;
                return CommsScreensKt$ComposeAnnouncementScreen$2.limitTitle(state4, text3);
            case 3:
                String text4 = (String) obj;
                l1_2 state5 = this.state;
                return CommsScreensKt$ComposeAnnouncementScreen$2.limitBody(state5, text4);
            case 4:
                return CommsScreensKt$ComposeAnnouncementScreen$2.selectAudience((Integer) obj, this.state);
            case 5:
                // Kinds 5 and 6 unbox the argument to boolean, so a null value throws
                // NullPointerException here.
                boolean important = (Boolean) obj;
                l1_2 state6 = this.state;
                return CommsScreensKt$ComposeAnnouncementScreen$2.setImportant(state6, important);
            case 6:
                boolean pinned = (Boolean) obj;
                l1_2 state7 = this.state;
                return CommsScreensKt$ComposeAnnouncementScreen$2.setPinned(state7, pinned);
            case 7:
                String text5 = (String) obj;
                l1_2 state8 = this.state;
                return CommsScreensKt$FeedbackInboxScreen$4$5.createReplyEditAction(state8, text5);
            case 8:
                return GuardianHomeScreensKt$HealthContent$1$1$3$1$1.updateSelection((Integer) obj, this.state);
            case 9:
                String text6 = (String) obj;
                l1_2 state9 = this.state;
                return ReportProblemScreenKt$ReportProblemScreen$2.updateText(state9, text6);
            case 10:
                String value = (String) obj;
                l1_2 state10 = this.state;
                return StaffGateKt$StaffGate$3.updateCodeInput(state10, value);
            // Kind 11 and any value outside 0 to 10 go to changeMessage.
            default:
                String text7 = (String) obj;
                l1_2 state11 = this.state;
                return UpdatesScreensKt$SendFeedbackScreen$3.changeMessage(state11, text7);
        }
    }
}
