/*
 * Pairs two l1_2 values so that a one-argument invoke can pass them, with the new String, to the
 * new-password (kind 0) or confirm-password (other kinds) change handler.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import app.callbacks2.l1_2;

public final class StringPairDispatcher implements zd.c_2 {

    // Selects which lambda body invoke() runs.
    public final int kind;
    public final l1_2 firstState;
    public final l1_2 secondState;

    public StringPairDispatcher(int i, l1_2 state, l1_2 state2) {
        this.kind = i;
        this.firstState = state;
        this.secondState = state2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Both kinds receive the states in the same order, so the constructor's argument
                // order, not the kind, decides which state comes first.
                return ResetPasswordScreenKt$ResetPasswordScreen$5$1$1$1.onNewPasswordChanged(this.firstState, this.secondState, (String) obj);
            default:
                return ResetPasswordScreenKt$ResetPasswordScreen$5$1$1$1.onConfirmPasswordChanged(this.firstState, this.secondState, (String) obj);
        }
    }
}
