/*
 * Builds one of four privacy-setting states from a single ProfileData: kind 0 gives private
 * profile, 1 show email, 2 show phone, and any other value newsletter opt-in. Each invoke() calls
 * the factory again with the same stored data.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import com.milarel.scrap_exchange_valuation_system.data.model.ProfileData;

public final class ProfileDataSupplier implements zd.a_2 {
    public final ProfileData first;
    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind){

            case 1 -> {
                return PrivacySettingsScreenKt.createShowEmailState(first);
            }

            case 2 -> {
                return PrivacySettingsScreenKt.createShowPhoneState(first);
            }

            default -> {
                return PrivacySettingsScreenKt.createNewsletterOptInState(first);
            }

            // Case 0 is written after the default arm, but Java still matches it exactly, so kind
            // 0 never falls into the newsletter branch.
            case 0 -> {
                return PrivacySettingsScreenKt.createPrivateProfileState(first);
            }
        }
    }

    public ProfileDataSupplier(ProfileData profileData,int kind) {
        this.first = profileData;
        this.kind = kind;
    }


}
