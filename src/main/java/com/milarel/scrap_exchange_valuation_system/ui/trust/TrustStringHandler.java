/*
 * Routes a single input value into a MutableState through one of six update functions, covering
 * the evidence form, the dispute description and the add payment method dialog. Kinds 0 through 4
 * expect a String. Every other kind expects a Boolean for the default setting, and that call takes
 * the state as its first argument.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import runtime.MutableState;

import functions.Callback1;

public final class TrustStringHandler implements Callback1 {
    public final MutableState state;
    // Selects which lambda body this instance runs.
    public final int kind;

    public TrustStringHandler(int i, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override // functions.Callback1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return DisputeScreensKt$AddEvidenceForm$1.updateEvidenceText((String) obj, this.state);
            case 1:
                return DisputeScreensKt$OpenDisputeScreen$2$1$2.updateDescription((String) obj, this.state);
            case 2:
                return PaymentMethodsScreenKt$AddPaymentMethodDialog$4.updateAccountTitle((String) obj, this.state);
            case 3:
                return PaymentMethodsScreenKt$AddPaymentMethodDialog$4.updateAccountNumber((String) obj, this.state);
            case 4:
                return PaymentMethodsScreenKt$AddPaymentMethodDialog$4.updateProvider((String) obj, this.state);
            default:
                // A String passed to this branch, or a Boolean passed to kinds 0 to 4, fails the
                // cast at runtime.
                return PaymentMethodsScreenKt$AddPaymentMethodDialog$4.updateDefault(this.state, ((Boolean) obj).booleanValue());
        }
    }
}
