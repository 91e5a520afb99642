/*
 * Pairs a c_2 action with an a1_2 state for dialog buttons. invoke() passes both, in that order,
 * to the invite-input submit handler for kind 0, or to the data-request confirm handler for any
 * other kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import y1.a1_2;

import ld.a_2;
import ld.c_2;

public final class ProfileDialogActionCallback implements a_2 {

    public final c_2 action;

    public final a1_2 state;

    public final int kind;

    public ProfileDialogActionCallback(c_2 action, a1_2 state, int kind) {
        this.kind = kind;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return InviteFriendsScreenKt$InviteContent$1$3.submitInput(this.action, this.state);
            default:
                return PrivacySettingsScreenKt$DataRequestDialog$2.confirmRequest(this.action, this.state);
        }
    }
}
