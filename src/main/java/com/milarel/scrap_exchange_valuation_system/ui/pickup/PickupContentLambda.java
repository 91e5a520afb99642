/*
 * Four two-argument callbacks bound to one PickupViewModel. Every branch passes that view model
 * first, then invoke's first argument cast to a branch-specific type, then its second argument
 * cast to zd.a_2.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import com.milarel.scrap_exchange_valuation_system.data.model.DeclarePaymentRequest;

import java.util.List;

import app.viewmodel.PickupViewModel;

public final class PickupContentLambda implements zd.e_2 {
    public final PickupViewModel request;
    // Selects which of the bundled lambda bodies runs.
    public final int kind;

    /**
     * The int is the kind. Kind 0 calls submitList with a List, 1 calls onTextSubmitted and 2
     * calls onTextConfirmed with a String, and any other kind calls declarePayment with a
     * DeclarePaymentRequest.
     */
    public PickupContentLambda(PickupViewModel result, int value) {
        this.kind = value;
        this.request = result;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                return PickupScreenKt$PickupContent$2$1$4.submitList(this.request, (List) first, (zd.a_2) second);
            }
            case 1: {
                return PickupScreenKt$PickupContent$2$1$7.onTextSubmitted(this.request, (String) first, (zd.a_2) second);
            }
            case 2: {
                return PickupScreenKt$PickupContent$2$1$7.onTextConfirmed(this.request, (String) first, (zd.a_2) second);
            }
            default: {
                return PickupScreenKt$PickupContent$2$1$9.declarePayment(this.request, (DeclarePaymentRequest) first, (zd.a_2) second);
            }
        }
    }

}
