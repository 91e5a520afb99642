/*
 * Wraps one stored value and passes it to one of six privacy or security handlers picked by kind.
 * They cover the settings action, the delete-data and delete-account prompts, dismissing the
 * data-request dialog, copying a boolean state, and dismissing a security flag.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import app.callbacks2.l1_2;

public final class ProfileFlagSupplier implements zd.a_2 {

    public final l1_2 first;
    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind){
            case 2 -> {
                return PrivacySettingsScreenKt$PrivacySettingsScreen$8$1$4$1$1.askDeleteAccount(first);
            }

            case 3 -> {
                return PrivacySettingsScreenKt.dismissDataRequestDialog(first);
            }

            case 4 -> {
                return PrivacySettingsScreenKt.copyBooleanState(first);
            }

            // The default arm is written before cases 1 and 0 but still only matches kinds outside
            // 0 to 4, so kind 5 or any larger value dismisses the security flag.
            default -> {
                return SecurityScreenKt.dismissFlagState(first);
            }

            case 1 -> {
                return PrivacySettingsScreenKt$PrivacySettingsScreen$8$1$4$1$1.askDeleteData(first);
            }

            case 0 -> {
                return PrivacySettingsScreenKt$PrivacySettingsScreen$8.onSettingsAction(first);
            }
        }
    }

    public ProfileFlagSupplier(int kind, l1_2 mainSign) {
        this.kind = kind;
        this.first = mainSign;
    }


}
