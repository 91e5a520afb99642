/*
 * Turns single-argument edit events into updates on a captured ActivityState, choosing among
 * sixteen handlers by selector. Most cases cast the argument to String, and cases 3 and 8 unbox it
 * as a Boolean. The default case, reached by 15 and any unlisted value, casts it to a Map for
 * onLiveLocationUpdate. The selector therefore fixes both the target handler and the argument type
 * the caller must pass.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import app.callbacks2.ActivityState;
import functions.Function1;

import java.util.Map;

public final class StringCallbackDispatcher implements Function1 {

    // Chooses which of the bundled lambda bodies invoke() runs.
    public final int selector;

    public final ActivityState context;

    public StringCallbackDispatcher(int selector, ActivityState context) {
        this.selector = selector;
        this.context = context;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (selector) {
            case 0:
                // Cases 1 to 5 all target the payment statement card, and case 3 among them takes
                // a Boolean instead of a String.
                return PickupProofKt$CancelPickupDialog$4.onDetailChanged(context, (String) receiver);
            case 1:
                return PickupProofKt$PaymentStatementCard$4.onAmountChanged(context, (String) receiver);
            case 2:
                return PickupProofKt$PaymentStatementCard$4.onRefChanged(context, (String) receiver);
            case 3:
                {
                    // A null receiver throws NullPointerException on unboxing, and a String throws
                    // ClassCastException, so the caller must pass a Boolean here.
                    boolean isChecked = ((Boolean) receiver).booleanValue();
                    return PickupProofKt$PaymentStatementCard$4.onAtShopChanged(context, isChecked);
                }
            case 4:
                return PickupProofKt$PaymentStatementCard$4.onFromChanged(context, (String) receiver);
            case 5:
                return PickupProofKt$PaymentStatementCard$4.onToChanged(context, (String) receiver);
            case 6:
                return PickupProofKt$SellerConfirmDialog$4.onReceivedTextChange(context, (String) receiver);
            case 7:
                return PickupProofKt$SellerConfirmDialog$4.onLast4Change(context, (String) receiver);
            case 8:
                {
                    boolean isChecked = ((Boolean) receiver).booleanValue();
                    return PickupProofKt$SellerConfirmDialog$4.onShortOkChange(context, isChecked);
                }
            case 9:
                return PickupScreenKt$RatingDialog$4.updateComment(context, (String) receiver);
            case 10:
                return PickupScreenKt$ReasonDialog$5.updateReasonText(context, (String) receiver);
            case 11:
                // Cases 11 to 14 all go to the verification form and differ only in the setter
                // called, so swapping their selectors would route text to the wrong setter.
                return PickupScreenKt$VerificationForm$1$2.setWeightText(context, (String) receiver);
            case 12:
                return PickupScreenKt$VerificationForm$1$2.setPriceText(context, (String) receiver);
            case 13:
                return PickupScreenKt$VerificationForm$1$2.setHandoverCode(context, (String) receiver);
            case 14:
                return PickupScreenKt$VerificationForm$1$2.setNoteText(context, (String) receiver);
            default:
                // Only the raw Map type is cast, so its keys and values are whatever the caller
                // supplies.
                return PickupScreenKt.onLiveLocationUpdate(context, (Map) receiver);
        }
    }
}
