/*
 * Holds two untyped objects and applies them, with its single invoke argument, to one of three
 * handlers: email change for kind 0, password IME action for kind 1, and keyboard-done for all
 * other kinds.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import app.callbacks2.l1_2;

import m1.t0_2;

import app.viewmodel.SignInViewModel;

public final class OneArgScreenDispatcher implements zd.c_2 {

    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Object first;
    public final Object second;

    public OneArgScreenDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 expects a String argument, and the other kinds expect a t0_2. first and second
        // are cast to match the chosen handler.
        switch (this.kind) {
            case 0:
                return ForgotPasswordScreenKt$ForgotPasswordScreen$4$1$2.onEmailChanged((SignInViewModel) this.first, (l1_2) this.second, (String) obj);
            case 1:
                return LoginScreenKt$LoginScreen$9$1$8.onPasswordImeAction((t2.i_2) this.first, (zd.a_2) this.second, (t0_2) obj);
            default:
                return SignInCodeScreenKt.handleKeyboardDone((zd.a_2) this.first, (l1_2) this.second, (t0_2) obj);
        }
    }
}
