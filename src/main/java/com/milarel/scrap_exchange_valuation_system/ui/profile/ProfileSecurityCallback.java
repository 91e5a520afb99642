/*
 * Two-argument e_2 callback bound to a ProfileViewModel for password actions. The first argument
 * is always cast to String; the second is a c_2 for kind 0 (verify) or a String for any other kind
 * (change).
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import app.viewmodel.ProfileViewModel;

import ld.c_2;
import ld.e_2;

public final class ProfileSecurityCallback implements e_2 {

    public final ProfileViewModel owner;

    public final int kind;

    public ProfileSecurityCallback(ProfileViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object current, Object value) {
        // This cast runs before the switch, so a non-String first argument fails for every kind.
        String str = (String) current;
        switch (this.kind) {
            case 0:
                return SecurityScreenKt.verifyPassword(this.owner, str, (c_2) value);
            default:
                return SecurityScreenKt.changePassword(this.owner, str, (String) value);
        }
    }
}
