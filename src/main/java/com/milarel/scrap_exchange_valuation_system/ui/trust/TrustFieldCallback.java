/*
 * Keeps one l1_2 state and, for each new input value, forwards the state and that value to one of
 * six update handlers in the dispute and add-payment-method forms chosen by kind. It returns the
 * handler's result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import app.callbacks2.l1_2;

import zd.c_2;

/** Input change lambdas that write into a state; {@code kind} picks which field is updated. */
public final class TrustFieldCallback implements c_2 {
    public final l1_2 state;
    public final int kind;

    public TrustFieldCallback(int i, l1_2 state) {
        this.kind = i;
        this.state = state;
    }

    @Override // zd.c_2
    public final Object invoke(Object obj) {
        // Kinds 0 to 4 cast the argument to String, so a non-String throws ClassCastException.
        // Kind 5 and above cast it to Boolean and unbox it, so a null there throws
        // NullPointerException.
        switch (this.kind) {
            case 0:
                return DisputeScreensKt$AddEvidenceForm$1.updateNote(this.state, (String) obj);
            case 1:
                return DisputeScreensKt$OpenDisputeScreen$2$1$2.onDescriptionChanged(this.state, (String) obj);
            case 2:
                return PaymentMethodsScreenKt$AddPaymentMethodDialog$4.updateTitle(this.state, (String) obj);
            case 3:
                return PaymentMethodsScreenKt$AddPaymentMethodDialog$4.updateBankName(this.state, (String) obj);
            case 4:
                return PaymentMethodsScreenKt$AddPaymentMethodDialog$4.updateNumber(this.state, (String) obj);
            default:
                return PaymentMethodsScreenKt$AddPaymentMethodDialog$4.updateMakeDefault(this.state, ((Boolean) obj).booleanValue());
        }
    }
}
