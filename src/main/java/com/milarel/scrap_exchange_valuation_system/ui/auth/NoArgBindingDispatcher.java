/*
 * Binds a SignInViewModel and one l1_2 into a no-argument callback. invoke forwards both, in that
 * order, to one of five static handlers picked by kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import app.callbacks2.l1_2;

import app.viewmodel.SignInViewModel;

public final class NoArgBindingDispatcher implements zd.a_2 {

    // Selects which lambda body invoke() runs.
    public final int kind;
    public final SignInViewModel viewModel;
    public final l1_2 state;

    /**
     * kind is the last parameter, and nothing checks it against the five handlers.
     */
    public NoArgBindingDispatcher(SignInViewModel signInViewModel, l1_2 state, int i) {
        this.kind = i;
        this.viewModel = signInViewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 have explicit cases; 4 and any other value, including negatives, run
        // verifyOtp.
        switch (this.kind) {
            case 0:
                return LoginScreenKt$LoginScreen$9.resetLoginState(this.viewModel, this.state);
            case 1:
                return LoginScreenKt$LoginScreen$9$1$8$1$7.sendVerificationLink(this.viewModel, this.state);
            case 2:
                return ResetPasswordScreenKt$ResetPasswordScreen$5$1$1$1.onResendCode(this.viewModel, this.state);
            case 3:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.sendPhoneCode(this.viewModel, this.state);
            default:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.verifyOtp(this.viewModel, this.state);
        }
    }
}
