/*
 * Turns a one-argument callback into one of four calls chosen by kind: a biometric toggle that
 * takes a Boolean, or a data-request reason, profile submission or password change that each take
 * a String. The input is cast to the type its branch expects, and the two stored values fill the
 * other parameters.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import app.callbacks2.l1_2;

import je.z;

import y1.r9_2;

import app.viewmodel.BiometricLoginViewModel;
import app.viewmodel.MyDataViewModel;

public final class ProfileInputConsumer implements zd.c_2 {
    public final Object first;
    public final Object second;
    public final int kind;

    @Override
    public final Object invoke(Object obj) {

        switch (kind){

            case 1 -> {
                Boolean input = (Boolean) obj;
                // Here the stored values are used in reverse: second is the callback and first is
                // the view model, as the two-argument constructor arranges them.
                return SecurityScreenKt$SecurityScreen$6$1$2$1$1.onBiometricToggled((zd.c_2) second,(BiometricLoginViewModel)first,input);
            }

            case 2 -> {
                String reason = (String) obj;
                return PrivacySettingsScreenKt.submitDataRequest((MyDataViewModel) first, (String) second, reason);
            }

            default -> {
                String profileSift = (String) obj;
                return ProfileSetupScreenKt.submitProfile((z) first, (r9_2) second, profileSift);
            }

            case 0 -> {
                String secret = (String) obj;
                return SecurityScreenKt$SecurityScreen$13.onPasswordChanged((BiometricLoginViewModel) first, (l1_2) second, secret);
            }
        }
    }

    public ProfileInputConsumer(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Fixes the kind at 1 and stores the callback in second, so objects built this way only ever
     * take the toggle branch.
     */
    public ProfileInputConsumer(zd.c_2 oSign, BiometricLoginViewModel loginViewModel) {
        this.kind = 1;
        this.second = oSign;
        this.first = loginViewModel;
    }


}
