/*
 * Stores a kind and two untyped objects. On invoke it casts the pair to the types one of five
 * static handlers expects and calls that handler.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import android.content.Context;

import app.callbacks2.k1_2;
import app.callbacks2.l1_2;

import app.viewmodel.BiometricLoginViewModel;
import app.viewmodel.SignInViewModel;

public final class NoArgPairDispatcher implements zd.a_2 {

    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Object first;
    public final Object second;

    public NoArgPairDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        // The types per kind are: 0, zd.c_2 with l1_2; 1, zd.a_2 with l1_2; 2, zd.a_2 with k1_2;
        // 3, SignInViewModel with String; 4 and above, BiometricLoginViewModel with Context. A
        // mismatched pair throws ClassCastException here.
        switch (this.kind) {
            case 0:
                return ForgotPasswordScreenKt$ForgotPasswordScreen$4$1$2.onEnterCodeClicked((zd.c_2) this.first, (l1_2) this.second);
            case 1:
                return LoginScreenKt$LoginScreen$9$1$8.dismissAndInvoke((zd.a_2) this.first, (l1_2) this.second);
            case 2:
                return ResetPasswordScreenKt$ResetPasswordScreen$4.handleBackPhase((zd.a_2) this.first, (k1_2) this.second);
            case 3:
                // A null second value passes the String cast unchanged.
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.resendEmailLink((SignInViewModel) this.first, (String) this.second);
            default:
                return LoginScreenKt.startBiometric((BiometricLoginViewModel) this.first, (Context) this.second);
        }
    }
}
