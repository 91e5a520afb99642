/*
 * Captures a TrustViewModel, an a_2 and an int. On invoke it passes them, with the given n_2 and
 * unboxed Integer, to the payment methods screen for kind 0 or to the safety guidelines screen for
 * any other kind, and returns that screen's result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import app.callbacks2.n_2;

import app.viewmodel.TrustViewModel;

import zd.a_2;
import zd.e_2;

/** Recompose lambdas of full trust screens; {@code kind} picks which screen is redrawn. */
public final class TrustPanelContent implements e_2 {
    public final int kind;
    public final int changed;
    public final TrustViewModel holder;
    public final a_2 action;

    /**
     * The first int is stored as changed and the second as kind. Swapping them at a call site
     * selects the wrong screen and passes wrong flags.
     */
    public TrustPanelContent(int i, int i2, TrustViewModel stateHolder, a_2 function0) {
        this.kind = i2;
        this.holder = stateHolder;
        this.action = function0;
        this.changed = i;
    }

    @Override // zd.e_2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        n_2 composer = (n_2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return PaymentMethodsScreenKt.invokePaymentMethodsScreen(this.holder, this.action, this.changed, composer, intValue);
            default:
                return SafetyGuidelinesScreenKt.invokeSafetyGuidelinesScreen(this.holder, this.action, this.changed, composer, intValue);
        }
    }
}
