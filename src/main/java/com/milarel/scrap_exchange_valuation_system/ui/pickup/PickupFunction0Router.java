/*
 * Maps an integer selector to one of twenty-four no-argument handlers, each taking only the
 * captured ActivityState, so a single Function0 class covers many pickup-screen actions. Cases 0
 * through 22 are matched explicitly, and every other value, including 23 or anything out of range,
 * goes to onPickupDetailsDismiss. The selector is a plain int with no check, so a wrong number
 * silently reaches a different handler instead of raising an error.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import app.callbacks2.ActivityState;
import functions.Function0;

public final class PickupFunction0Router implements Function0 {

    // Chooses which of the bundled lambda bodies invoke() runs.
    public final int selector;

    public final ActivityState context;

    /**
     * The selector must match a case below. For example, 4 reaches openCancelDialog and 6 reaches
     * dismissCancelDialog, so each caller must be created with its exact number.
     */
    public PickupFunction0Router(int selector, ActivityState context) {
        this.selector = selector;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return PickupProofKt$PaymentStatementCard$1.startEditing(context);
            case 1:
                return PickupProofKt$PaymentStatementCard$4.dismissEditor(context);
            case 2:
                return PickupProofKt$PaymentStatementCard$4.cancelEditing(context);
            case 3:
                return PickupScreenKt$CompletedSection$2.onCompletedClick(context);
            case 4:
                return PickupScreenKt$PickupScreen$4$1.openCancelDialog(context);
            case 5:
                return PickupScreenKt$PickupScreen$5.openRepeatDialog(context);
            case 6:
                return PickupScreenKt$PickupScreen$6$1$1.dismissCancelDialog(context);
            case 7:
                return PickupScreenKt$ScheduleSection$1$2.openSlotPicker(context);
            // Cases 8 to 10 all target the same VerificationReview holder but call different
            // methods, so their numbers are not interchangeable.
            case 8:
                return PickupScreenKt$VerificationReview$2.onReviewDismiss(context);
            case 9:
                return PickupScreenKt$VerificationReview$2.onReviewOpen(context);
            case 10:
                return PickupScreenKt$VerificationReview$2.onReviewReset(context);
            // Cases 11 and 12 form a pair on the slot picker dialog, calling setPickingTimeTrue
            // and setPickingTimeFalse respectively.
            case 11:
                return SlotPickerDialogKt$SlotPickerDialog$1.setPickingTimeTrue(context);
            case 12:
                return SlotPickerDialogKt$SlotPickerDialog$6.setPickingTimeFalse(context);
            case 13:
                return PickupScreenKt.onNoteDialogDismissed(context);
            case 14:
                return PickupScreenKt.completedSectionClick(context);
            case 15:
                return PickupScreenKt.onRequestDismissed(context);
            case 16:
                return PickupScreenKt.onSellerDismissed(context);
            case 17:
                return PickupScreenKt.onChangesDismissed(context);
            case 18:
                return PickupScreenKt.onConfirmDismissed(context);
            case 19:
                return PickupScreenKt.onReasonDialogDismissed(context);
            case 20:
                return PickupScreenKt.onScheduleToggled(context);
            case 21:
                return PickupScreenKt.completedSection(context);
            case 22:
                return PickupScreenKt.onPickupScreenDismiss(context);
            // Reached by 23 and by every value not listed above, including negatives.
            default:
                return PickupScreenKt.onPickupDetailsDismiss(context);
        }
    }
}
