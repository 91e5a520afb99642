/*
 * Holds one pair of values and passes both to one of three handlers, chosen by kind: invite-code
 * submission, data-request reason confirmation, or turning a feature on with a password.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import app.callbacks2.l1_2;

public final class ProfileBinarySupplier implements zd.a_2 {
    public final zd.c_2 originalSign;
    public final int kind;
    public final l1_2 second;

    @Override
    public final Object invoke() {
        switch (kind){
            case 0 -> {
                return InviteFriendsScreenKt$InviteContent$1$3.submitCode(originalSign, second);
            }

            case 1 -> {
                return PrivacySettingsScreenKt$DataRequestDialog$2.confirmReason(originalSign, second);
            }

            // Any kind other than 0 or 1 lands here.
            default -> {
                return SecurityScreenKt$SecurityScreen$11.turnOnWithPassword(originalSign, second);
            }
        }
    }

    /**
     * Takes the pair first and the kind last; mainSign is stored in second.
     */
    public ProfileBinarySupplier(zd.c_2 oSign, l1_2 mainSign, int kind) {
        this.originalSign = oSign;
        this.second = mainSign;
        this.kind = kind;
    }


}
