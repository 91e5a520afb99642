/*
 * Single-argument callback that passes a fixed handler and a1_2 value, plus the argument, into one
 * of two PickupScreenKt functions.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethodType;

import y1.a1_2;

public final class PickupPaymentLambda implements ld.c_2 {
    // Selects which of the merged lambda bodies runs.
    public final int caseId;
    public final ld.e_2 handler;
    public final a1_2 scope;

    public PickupPaymentLambda(int caseId, ld.e_2 handler, a1_2 scope) {
        this.caseId = caseId;
        this.handler = handler;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object input) {
        // Only caseId 0 treats the argument as a String note; every other value expects a
        // PaymentMethodType.
        if (this.caseId == 0) {
            return PickupScreenKt.submitVerificationNote(this.handler, this.scope, (String) input);
        } else {
            return PickupScreenKt.verificationReview(this.handler, this.scope, (PaymentMethodType) input);
        }
    }
}
