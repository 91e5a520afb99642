/*
 * Binds a PaymentMethodType and an ActivityState into a Function0 so that invoking it forwards
 * both to a payment-method handler. Selector 0 uses the payment-statement card's onMethodSelected,
 * and any other value uses the seller-confirm dialog's selectPaymentMethod.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import app.callbacks2.ActivityState;
import functions.Function0;

import com.milarel.scrap_exchange_valuation_system.data.model.PaymentMethodType;

public final class PaymentMethodFunction0Dispatcher implements Function0 {

    // Chooses which of the bundled lambda bodies invoke() runs.
    public final int selector;

    public final PaymentMethodType paymentMethod;

    public final ActivityState context;

    /**
     * The selector is the last parameter here, unlike the dispatchers that take it first, so
     * argument order matters when constructing.
     */
    public PaymentMethodFunction0Dispatcher(PaymentMethodType paymentMethod, ActivityState context, int selector) {
        this.selector = selector;
        this.paymentMethod = paymentMethod;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return PickupProofKt$PaymentStatementCard$4.onMethodSelected(paymentMethod, context);
            default:
                return PickupProofKt$SellerConfirmDialog$4.selectPaymentMethod(paymentMethod, context);
        }
    }
}
