/*
 * A one-argument callback with two stored values. Kind 0 treats the input as the current password
 * and confirms it. Any other kind treats the input as a Map of location permission results.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import app.callbacks2.l1_2;

import java.util.Map;

public final class ProfileMapConsumer implements zd.c_2 {

    public final l1_2 first;
    public final int kind;
    public final l1_2 main;

    @Override
    public final Object invoke(Object obj) {

        switch (kind){
            case 0 -> {
                String oldPass = (String) obj;
                return SecurityScreenKt$ChangePasswordSheet$2.confirmCurrentPassword(first, main, oldPass);
            }

            default -> {
                Map perms = (Map) obj;
                return PrivacySettingsScreenKt.locationPermissionResult(first,main,perms);
            }
        }
    }

    public ProfileMapConsumer(int kind, l1_2 obj, l1_2 obj2) {
        this.kind = kind;
        this.first = obj;
        this.main = obj2;
    }


}
