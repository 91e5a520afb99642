/*
 * Defers one call on a stored value. Kinds 0 and 1 pass it as a String to the reset-password email
 * or OTP state creator, and other kinds pass it as a BiometricLoginViewModel to onBiometricLogin.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import app.viewmodel.BiometricLoginViewModel;

public final class ValueScreenDispatcher implements zd.a_2 {

    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Object value;

    public ValueScreenDispatcher(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Each invoke repeats the call with the same stored value.
                return ResetPasswordScreenKt.createEmailState((String) this.value);
            case 1:
                return ResetPasswordScreenKt.createOtpState((String) this.value);
            default:
                return LoginScreenKt$LoginScreen$9$1$8.onBiometricLogin((BiometricLoginViewModel) this.value);
        }
    }
}
