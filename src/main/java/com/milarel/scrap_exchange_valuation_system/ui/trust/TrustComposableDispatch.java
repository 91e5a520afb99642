/*
 * Defers the restart of either the payment methods screen or the safety guidelines screen. It
 * keeps the TrustViewModel, Action and flags until invoke supplies a Composer and an Integer; kind
 * 0 selects payment methods and any other kind selects safety guidelines.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust;

import app.viewmodel.TrustViewModel;

import runtime.Composer;

import functions.Action;
import functions.Function2;

public final class TrustComposableDispatch implements Function2 {
    public final TrustViewModel viewModel;
    public final Action action;
    public final int flags;
    // Selects which lambda body this instance runs.
    public final int kind;

    /**
     * The first int becomes flags and the second becomes kind.
     */
    public TrustComposableDispatch(int i, int i2, TrustViewModel trustViewModel, Action action) {
        this.kind = i2;
        this.viewModel = trustViewModel;
        this.action = action;
        this.flags = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Both branches pass the same three stored fields, so instances differ only in
                // kind.
                return PaymentMethodsScreenKt.paymentMethodsScreenRestart(this.viewModel, this.action, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return SafetyGuidelinesScreenKt.safetyGuidelinesScreenRestart(this.viewModel, this.action, this.flags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
