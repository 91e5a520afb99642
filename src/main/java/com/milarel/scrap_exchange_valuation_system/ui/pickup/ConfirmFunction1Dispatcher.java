/*
 * Wraps three one-argument callbacks behind one Function1. The constructor captures an
 * ActivityState and a Function2. invoke() casts its argument and forwards it, with those captured
 * values, to a static PickupScreenKt function picked by selector. Selectors 0 and 1 treat the
 * argument as a String, and any other value treats it as a ConfirmPickupRequest.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import app.callbacks2.ActivityState;
import functions.Function2;
import functions.Function1;

import com.milarel.scrap_exchange_valuation_system.data.model.ConfirmPickupRequest;

public final class ConfirmFunction1Dispatcher implements Function1 {

    // Chooses which of the bundled lambda bodies invoke() runs.
    public final int selector;

    public final Function2 callback;

    public final ActivityState context;

    public ConfirmFunction1Dispatcher(int selector, ActivityState context, Function2 callback) {
        this.selector = selector;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (selector) {
            case 0:
                {
                    ActivityState context = this.context;
                    String details = (String) receiver;
                    return PickupScreenKt.VerificationReview2(context, callback, details);
                }
            case 1:
                {
                    ActivityState context = this.context;
                    String reason = (String) receiver;
                    return PickupScreenKt.onReasonSubmitted(context, callback, reason);
                }
            // Any selector other than 0 or 1 lands here, and the argument order flips to callback
            // before context. A receiver that is not a ConfirmPickupRequest throws
            // ClassCastException.
            default:
                {
                    ActivityState context = this.context;
                    ConfirmPickupRequest req = (ConfirmPickupRequest) receiver;
                    return PickupScreenKt.verificationReviewSubmit(callback, context, req);
                }
        }
    }
}
