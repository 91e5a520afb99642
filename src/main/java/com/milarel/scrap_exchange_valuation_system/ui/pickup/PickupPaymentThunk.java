/*
 * Four no-argument callbacks that each pass the one captured BuyerPayment to a PickupProofKt
 * handler.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import com.milarel.scrap_exchange_valuation_system.data.model.BuyerPayment;

public final class PickupPaymentThunk
        implements zd.a_2 {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    public final BuyerPayment payment;
    /**
     * The int comes after the payment and is the kind. Kinds 0 to 2 pick onPaymentAction,
     * onPaymentDetails and onPaymentProof, and any other value picks onPaymentReceipt.
     */
    public PickupPaymentThunk(BuyerPayment result, int id) {
        this.kind = id;
        this.payment = result;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                return PickupProofKt.onPaymentAction(this.payment);
            }
            case 1: {
                return PickupProofKt.onPaymentDetails(this.payment);
            }
            case 2: {
                return PickupProofKt.onPaymentProof(this.payment);
            }
            default: {
                return PickupProofKt.onPaymentReceipt(this.payment);
            }
        }
    }
}
