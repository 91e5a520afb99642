/*
 * Binds a BiometricLoginViewModel to one of three security-screen handlers chosen by kind, and
 * runs that handler when invoke() is called.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import app.viewmodel.BiometricLoginViewModel;

public final class ProfileAddressSupplier implements zd.a_2 {
    public final BiometricLoginViewModel data;
    public final int kind;

    @Override
    public final Object invoke() {

        // The default arm sits between the cases but only matches kinds other than 0 and 1; kind 2
        // or -1, for example, clears the error.
        switch (kind){
            case 1 -> {
                return SecurityScreenKt$SecurityScreen$6$1$2.resetBiometricState(data);
            }

            default -> {
                return SecurityScreenKt$SecurityScreen$6$1$2.clearErrorAction(data);
            }

            case 0 -> {
                return SecurityScreenKt$SecurityScreen$12.triggerBiometricCheck(data);
            }
        }

    }

    public ProfileAddressSupplier(BiometricLoginViewModel call, int kind) {
        this.data = call;
        this.kind = kind;
    }


}
