/*
 * Routes one input value into a single state holder through one of eleven change handlers chosen
 * by kind. The handlers cover text fields of the decision dialog, disputes, announcement composer,
 * feedback inbox, staff gate and send feedback screens, plus index and switch changes. The input
 * is cast per kind, a String for text, an Integer for indexes and a Boolean for switches, so kind
 * must match the value the attached field emits.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import y1.a1_2;

/** Input change handlers that write into a single state holder. */
public final class StringActionConsumer implements ld.c_2 {
    public final int kind;
    /**
     * Holder handed to whichever handler kind selects, as the target for the new value.
     */
    public final a1_2 state;

    public StringActionConsumer(int kind, a1_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object input) {
        // Text kinds pass the input first and the holder second, while switch kinds 5 and 6 pass
        // the holder first and the unboxed boolean second. Kind 10 and any unknown value reach the
        // send feedback text handler.
        switch (kind) {
            case 0:
                {
                    a1_2 target = state;
                    return CaseScreensKt$DecisionDialog$4.onTextChanged((String) input, target);
                }
            case 1:
                {
                    a1_2 target = state;
                    return CaseScreensKt$GuardianDisputesScreen$4$5.onTextChanged((String) input, target);
                }
            case 2:
                {
                    a1_2 target = state;
                    return CommsScreensKt$ComposeAnnouncementScreen$2.onTitleChanged((String) input, target);
                }
            case 3:
                {
                    a1_2 target = state;
                    return CommsScreensKt$ComposeAnnouncementScreen$2.onMessageChanged((String) input, target);
                }
            case 4:
                // Kinds 4 and 8 pass the boxed Integer through without unboxing, each to its own
                // screen's index handler.
                return CommsScreensKt$ComposeAnnouncementScreen$2.onIndexChanged((Integer) input, state);
            case 5:
                {
                    // Unboxing a null Boolean throws NullPointerException before the handler runs.
                    boolean booleanValue = (Boolean) input;
                    return CommsScreensKt$ComposeAnnouncementScreen$2.onFirstSwitchChanged(state, booleanValue);
                }
            case 6:
                {
                    boolean booleanValue = (Boolean) input;
                    return CommsScreensKt$ComposeAnnouncementScreen$2.onSecondSwitchChanged(state, booleanValue);
                }
            case 7:
                {
                    a1_2 target = state;
                    return CommsScreensKt$FeedbackInboxScreen$4$5.onTextChanged((String) input, target);
                }
            case 8:
                return GuardianHomeScreensKt$HealthContent$1$1$3$1$1.onIndexChanged((Integer) input, state);
            case 9:
                {
                    a1_2 target = state;
                    return StaffGateKt$StaffGate$3.onCodeChanged((String) input, target);
                }
            default:
                {
                    a1_2 target = state;
                    return UpdatesScreensKt$SendFeedbackScreen$3.onTextChanged((String) input, target);
                }
        }
    }
}
