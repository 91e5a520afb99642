/*
 * Routes one incoming value, together with a single stored value, to one of eleven setters chosen
 * by kind. They cover invite-code and reason text, the privacy and newsletter toggles, profile
 * name and location, and the new and repeated passwords.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import app.callbacks2.l1_2;

public final class ProfileValueConsumer implements zd.c_2 {
    public final l1_2 originalSign;
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        String s ;
        boolean fl;

        // Kinds 2 to 6 cast the input to boolean, so a null input throws NullPointerException
        // there. The other kinds cast to String, which lets null through to the setter.
        switch (kind){
            case 0 ->{
                s = (String) obj;
                return InviteFriendsScreenKt$InviteContent$1$3.onCodeChanged(originalSign, s);
            }
            case 1 ->{
                s = (String) obj;
                return PrivacySettingsScreenKt$DataRequestDialog$5.updateReason(originalSign, s);
            }
            case 2 ->{
                fl = (boolean) obj;
                return PrivacySettingsScreenKt$PrivacySettingsScreen$8$1$2$1$1.setShowProfile(originalSign,fl);
         }

            case 3 ->{
                fl = (boolean) obj;
                return PrivacySettingsScreenKt$PrivacySettingsScreen$8$1$2$1$1.setShowEmail(originalSign,fl);
            }

            case 4 ->{
                fl = (boolean) obj;
                return PrivacySettingsScreenKt$PrivacySettingsScreen$8$1$2$1$1.setShowPhone(originalSign,fl);
            }
            case 5 ->{
                fl = (boolean) obj;
                return PrivacySettingsScreenKt$PrivacySettingsScreen$8$1$3$1$1.onNewsletterToggled(originalSign,fl);
            }
            case 6 ->{
                fl = (boolean) obj;
                return PrivacySettingsScreenKt$PrivacySettingsScreen$8$1$3$1$1.onShareUsageToggled(originalSign,fl);
            }

            case 7 -> {
                s = (String) obj;
                return ProfileSetupScreenKt$ProfileSetupScreen$6$1$2$1.onNameChanged(originalSign, s);
            }
            case 8 -> {
                s = (String) obj;
                return ProfileSetupScreenKt$ProfileSetupScreen$6$1$2$1.onLocationChanged(originalSign, s);
            }
            case 9 -> {
                s = (String) obj;
                return SecurityScreenKt$ChangePasswordSheet$2.setNewPassword(originalSign, s);
            }

                    // Kind 10, and any value outside the listed cases including negatives, sets
                    // the repeated password.
                    default -> {
                s = (String) obj;
                return SecurityScreenKt$ChangePasswordSheet$2.setAgainPassword(originalSign, s);
            }
        }
    }

    /**
     * The kind comes first and the stored value second.
     */
    public ProfileValueConsumer(int kind, l1_2 obj) {
        this.kind = kind;
        this.originalSign = obj;
    }
}
