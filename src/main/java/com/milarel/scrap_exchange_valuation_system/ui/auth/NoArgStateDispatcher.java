/*
 * Binds a SignInViewModel and two l1_2 values into a no-argument callback. It forwards them
 * unchanged, in that order, to a send-code (kind 0), verify-OTP (kind 1) or advance-to-details
 * handler.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import app.callbacks2.l1_2;

import app.viewmodel.SignInViewModel;

public final class NoArgStateDispatcher implements zd.a_2 {

    // Selects which lambda body invoke() runs.
    public final int kind;
    public final SignInViewModel viewModel;
    public final l1_2 firstState;
    public final l1_2 secondState;

    public NoArgStateDispatcher(SignInViewModel signInViewModel, l1_2 state, l1_2 state2, int i) {
        this.kind = i;
        this.viewModel = signInViewModel;
        this.firstState = state;
        this.secondState = state2;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are matched explicitly; 2 and any other kind run advanceToDetails.
        switch (this.kind) {
            case 0:
                return ForgotPasswordScreenKt$ForgotPasswordScreen$4$1$2.onSendCodeClicked(this.viewModel, this.firstState, this.secondState);
            case 1:
                return ResetPasswordScreenKt$ResetPasswordScreen$5$1$1$1.onVerifyOtp(this.viewModel, this.firstState, this.secondState);
            default:
                return SignupWorkflowScreenKt.advanceToDetails(this.viewModel, this.firstState, this.secondState);
        }
    }
}
