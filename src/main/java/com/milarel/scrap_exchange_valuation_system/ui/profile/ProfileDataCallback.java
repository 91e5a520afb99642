/*
 * Binds one ProfileData snapshot to one of four privacy-setting state builders in
 * PrivacySettingsScreenKt, picked by kind. Kinds 0 to 2 choose the first three builders, and every
 * other value, including negatives, chooses the fourth.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData;

import ld.a_2;

public final class ProfileDataCallback implements a_2 {

    public final ProfileData data;

    public final int kind;

    public ProfileDataCallback(ProfileData data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        // kind is final, so each instance calls the same builder on every invocation.
        switch (this.kind) {
            case 0:
                return PrivacySettingsScreenKt.firstSettingState(this.data);
            case 1:
                return PrivacySettingsScreenKt.secondSettingState(this.data);
            case 2:
                return PrivacySettingsScreenKt.thirdSettingState(this.data);
            default:
                return PrivacySettingsScreenKt.fourthSettingState(this.data);
        }
    }
}
