/*
 * Carries a SignInViewModel and five l1_2 values so that a no-argument invoke can pass all six, in
 * constructor order, to either a password-reset submit (kind 0) or a signup submit (any other
 * kind).
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import app.callbacks2.l1_2;

import app.viewmodel.SignInViewModel;

public final class NoArgSixStateDispatcher implements zd.a_2 {

    // Selects which lambda body invoke() runs.
    public final int kind;
    public final SignInViewModel viewModel;
    public final l1_2 firstState;
    public final l1_2 secondState;
    public final l1_2 thirdState;
    public final l1_2 fourthState;
    public final l1_2 fifthState;

    /**
     * The five states share one type and are stored by position. Swapping two of them at the call
     * site still compiles but changes which handler parameter each one reaches.
     */
    public NoArgSixStateDispatcher(SignInViewModel signInViewModel, l1_2 state, l1_2 state2, l1_2 state3, l1_2 state4, l1_2 state5, int i) {
        this.kind = i;
        this.viewModel = signInViewModel;
        this.firstState = state;
        this.secondState = state2;
        this.thirdState = state3;
        this.fourthState = state4;
        this.fifthState = state5;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ResetPasswordScreenKt$ResetPasswordScreen$5$1$1$1.onResetPasswordSubmit(this.viewModel, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState);
            default:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.submitSignup(this.viewModel, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState);
        }
    }
}
