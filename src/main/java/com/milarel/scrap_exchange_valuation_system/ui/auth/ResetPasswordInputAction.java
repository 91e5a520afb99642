/*
 * Turns a text value into an update of two shared state holders, sending it to either the
 * new-password or the confirm-password updater of the reset screen depending on kind. Both
 * updaters receive the same two states.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import y1.a1_2;

public final class ResetPasswordInputAction implements ld.c_2 {
    // Selects which password field update invoke forwards to.
    public final int kind;

    public final a1_2 passwordState;
    public final a1_2 emailState;

    public ResetPasswordInputAction(int kind, a1_2 passwordState, a1_2 emailState) {
        this.kind = kind;
        this.passwordState = passwordState;
        this.emailState = emailState;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return ResetPasswordScreenKt$ResetPasswordScreen$4$1$1$1.updateNewPassword(this.passwordState, this.emailState, (String) value);
            // Any kind other than 0 updates the confirm-password field.
            default:
                return ResetPasswordScreenKt$ResetPasswordScreen$4$1$1$1.updateConfirmPassword(this.passwordState, this.emailState, (String) value);
        }
    }

}
