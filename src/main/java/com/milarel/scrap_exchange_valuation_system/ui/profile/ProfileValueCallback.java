/*
 * Routes a single input change to the handler selected by kind, passing the stored a1_2 state
 * along. kind is final, so one instance serves one field or switch for its whole lifetime.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import y1.a1_2;

import ld.c_2;

public final class ProfileValueCallback implements c_2 {

    public final a1_2 state;

    public final int kind;

    public ProfileValueCallback(int kind, a1_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // Kinds 0, 1, 7, 8, 9 and the default take a String. Kinds 2 to 6 take a Boolean and unbox
        // it, so a null value throws NullPointerException there.
        switch (this.kind) {
            case 0:
                // The String handlers receive value first and state second, while the switch
                // handlers in kinds 2 to 6 take state first.
                return InviteFriendsScreenKt$InviteContent$1$3.onInputChange((String) value, this.state);
            case 1:
                return PrivacySettingsScreenKt$DataRequestDialog$5.onTextChange((String) value, this.state);
            case 2:
                return PrivacySettingsScreenKt$PrivacySettingsScreen$8$1$2$1$1.onFirstSwitchChange(this.state, ((Boolean) value).booleanValue());
            case 3:
                return PrivacySettingsScreenKt$PrivacySettingsScreen$8$1$2$1$1.onSecondSwitchChange(this.state, ((Boolean) value).booleanValue());
            case 4:
                return PrivacySettingsScreenKt$PrivacySettingsScreen$8$1$2$1$1.onThirdSwitchChange(this.state, ((Boolean) value).booleanValue());
            case 5:
                return PrivacySettingsScreenKt$PrivacySettingsScreen$8$1$3$1$1.onFirstOptionChange(this.state, ((Boolean) value).booleanValue());
            case 6:
                return PrivacySettingsScreenKt$PrivacySettingsScreen$8$1$3$1$1.onSecondOptionChange(this.state, ((Boolean) value).booleanValue());
            case 7:
                return ProfileSetupScreenKt$ProfileSetupScreen$6$1$2$1.onFirstInputChange((String) value, this.state);
            case 8:
                return ProfileSetupScreenKt$ProfileSetupScreen$6$1$2$1.onSecondInputChange((String) value, this.state);
            case 9:
                return SecurityScreenKt$ChangePasswordSheet$2.onFourthFieldChange((String) value, this.state);
            // Kind 10, or any other unlisted value including negatives, reaches the third password
            // field handler here rather than a separate case.
            default:
                return SecurityScreenKt$ChangePasswordSheet$2.onThirdFieldChange((String) value, this.state);
        }
    }
}
