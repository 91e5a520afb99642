/*
 * Turns two captured values into a one-argument callback for the forgot-password, login and
 * sign-in code screens. Both values are held as Object, so invoke casts them per variant: a
 * SignInViewModel and an a1_2 for 0, a p2.i_2 and an ld.a_2 for 1, and an ld.a_2 and an a1_2
 * otherwise. The argument is a String for 0 and an i1.t0_2 for the others.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import app.viewmodel.SignInViewModel;

import y1.a1_2;

public final class AuthCallbackLambda implements ld.c_2 {
    public final int variant;
    public final Object primary;
    public final Object secondary;

    public AuthCallbackLambda(int variant, Object primary, Object secondary) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object argument) {
        Object primary = this.primary;
        Object secondary = this.secondary;
        switch (this.variant) {
            case 0:
                return ForgotPasswordScreenKt$ForgotPasswordScreen$4$1$2.onEmailChanged((SignInViewModel) primary, (a1_2) secondary, (String) argument);
            case 1:
                return LoginScreenKt$LoginScreen$5$1$6.submitOnKeyboardDone((p2.i_2) primary, (ld.a_2) secondary, (i1.t0_2) argument);
            default:
                return SignInCodeScreenKt.onKeyboardDone((ld.a_2) primary, (a1_2) secondary, (i1.t0_2) argument);
        }
    }
}
