/*
 * Packs one of seven profile-screen actions into a single object. Its no-argument invoke() passes
 * two stored values to a static handler chosen by kind. The caller picks the kind and must supply
 * arguments whose runtime types match that kind's casts. The fields are final, so every call
 * reuses the same handler and values.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import android.content.Context;

import app.callbacks2.l1_2;

import app.viewmodel.BiometricLoginViewModel;
import app.viewmodel.BiometricUiState;
import app.viewmodel.ProfileViewModel;

import com.milarel.scrap_exchange_valuation_system.data.model.AccountRequest;
import com.milarel.scrap_exchange_valuation_system.data.model.ReferralSummary;

public final class ProfileActionSupplier implements zd.a_2 {
    public final int kind;
    public final Object originalSign;
    public final Object second;

    @Override
    public final Object invoke() {
        // Kinds 0 to 5 select explicit handlers. Any other value, including a negative one,
        // reaches the default biometric-setup branch.
        switch (kind){
            case 0 -> {
                // The casts run only at invoke time, so a mismatched argument throws
                // ClassCastException when the action fires, not when the object is built.
                return InviteFriendsScreenKt$InviteContent$1$1.shareInviteAction((Context) originalSign, (ReferralSummary) second);
            }

            case 1 -> {
                return PrivacySettingsScreenKt$DataRequestRow$1$1.cancelRequest((zd.c_2) originalSign, (AccountRequest) second);
            }

            case 2 -> {
                return ProfileSetupScreenKt$ProfileSetupScreen$6$1$2$1.onRoleSelected((RoleOption) originalSign, (l1_2) second);
            }

            case 3 -> {
                return SecurityScreenKt$SecurityScreen$16.onSignInAgain((zd.a_2) originalSign, (l1_2) second);
            }

            case 4 -> {
                return SecurityScreenKt$SecurityScreen$6$1$2$1$1$1.onConfirmClicked((ProfileViewModel) originalSign, (l1_2) second);
            }

            case 5 -> {
                return PrivacySettingsScreenKt.dataRequestRowDismiss((AccountRequest) originalSign, (zd.a_2) second);
            }

            default -> {
                return SecurityScreenKt.startBiometricSetup((BiometricUiState) originalSign, (BiometricLoginViewModel) second);
            }
        }
    }

    public ProfileActionSupplier(int kind, Object originalSignArg, Object secondArg) {
        this.originalSign = originalSignArg;
        this.second = secondArg;
        this.kind = kind;
    }
}
