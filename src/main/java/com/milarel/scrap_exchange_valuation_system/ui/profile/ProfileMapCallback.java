/*
 * One-argument c_2 callback that holds two a1_2 values. Kind 0 treats the incoming value as a
 * String from the change-password sheet; any other kind treats it as a Map of loaded privacy
 * settings.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import java.util.Map;

import y1.a1_2;

import ld.c_2;

public final class ProfileMapCallback implements c_2 {

    public final a1_2 first;

    public final a1_2 second;

    public final int kind;

    public ProfileMapCallback(int kind, a1_2 first, a1_2 second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // The cast on value must match kind, so passing a Map to kind 0 throws
                // ClassCastException.
                return SecurityScreenKt$ChangePasswordSheet$2.onFirstFieldChange(this.first, this.second, (String) value);
            default:
                return PrivacySettingsScreenKt.onSettingsLoaded(this.first, this.second, (Map) value);
        }
    }
}
