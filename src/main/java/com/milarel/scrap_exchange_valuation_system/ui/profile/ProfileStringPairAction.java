/*
 * A two-argument action bound to a ProfileViewModel. Kind 0 verifies the current password and
 * passes the second argument, a callback, along with it. Any other kind submits a new password
 * together with its repeated entry.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import app.viewmodel.ProfileViewModel;

public final class ProfileStringPairAction implements zd.e_2 {
    public final ProfileViewModel first;
    public final int kind;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind){
            case 0 -> {
                String currentPassword = (String) obj;
                // The second argument is cast to zd.c_2 here, so a mismatched value throws
                // ClassCastException here, before verifyPassword runs.
                Object obj3 = (zd.c_2) obj2;
                return SecurityScreenKt.verifyPassword(first, currentPassword, (zd.c_2) obj3);

            }

            default ->{
                String newPassword = (String) obj;
                String againPassword = (String) obj2;
                return SecurityScreenKt.submitPasswordChange(first, newPassword, againPassword);

            }
        }
    }

    public ProfileStringPairAction(ProfileViewModel viewModel, int kind) {
        this.kind = kind;
        this.first = viewModel;
    }


}
