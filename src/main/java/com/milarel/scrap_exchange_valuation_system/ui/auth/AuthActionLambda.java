/*
 * Pairs a SignInViewModel with an a1_2 value, so a forgot-password, login, reset-password or
 * sign-up screen can hand out a no-argument action. Variant picks which handler receives both
 * values.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import app.viewmodel.SignInViewModel;

import y1.a1_2;

public final class AuthActionLambda implements ld.a_2 {
    public final int variant;
    public final SignInViewModel state;
    public final a1_2 navigator;

    public AuthActionLambda(SignInViewModel state, a1_2 navigator, int variant) {
        this.variant = variant;
        this.state = state;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        SignInViewModel state = this.state;
        a1_2 navigator = this.navigator;
        switch (this.variant) {
            case 0:
                return ForgotPasswordScreenKt$ForgotPasswordScreen$4$1$2.sendCode(state, navigator);
            case 1:
                return LoginScreenKt$LoginScreen$5.resetLoginForm(state, navigator);
            case 2:
                return ResetPasswordScreenKt$ResetPasswordScreen$4$1$1$1.resendCode(state, navigator);
            case 3:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.sendPhoneCode(state, navigator);
            // Variants 3 and 4 call two handlers on the same sign-up class. Any variant outside 0
            // to 3, negative values included, reaches verifyOtp.
            default:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.verifyOtp(state, navigator);
        }
    }
}
