/*
 * Wraps a single a1_2 state and, on invoke(), passes it to one of six dialog or sheet handlers
 * picked by kind. Kinds 0 to 2 open privacy dialogs, 3 and 4 dismiss or cancel, and any other
 * value dismisses the security sheet.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import y1.a1_2;

import ld.a_2;

public final class ProfileScreenCallback implements a_2 {

    public final a1_2 state;

    public final int kind;

    public ProfileScreenCallback(int kind, a1_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Every handler takes only the state, so one class serves all of them and only kind tells
        // the calls apart.
        switch (this.kind) {
            case 0:
                return PrivacySettingsScreenKt$PrivacySettingsScreen$8.openDialog(this.state);
            case 1:
                return PrivacySettingsScreenKt$PrivacySettingsScreen$8$1$4$1$1.openFirstDialog(this.state);
            case 2:
                return PrivacySettingsScreenKt$PrivacySettingsScreen$8$1$4$1$1.openSecondDialog(this.state);
            case 3:
                return PrivacySettingsScreenKt.onDismiss(this.state);
            case 4:
                return PrivacySettingsScreenKt.onCancel(this.state);
            default:
                return SecurityScreenKt.dismissSheet(this.state);
        }
    }
}
