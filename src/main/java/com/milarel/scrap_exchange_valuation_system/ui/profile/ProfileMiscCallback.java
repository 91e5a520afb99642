/*
 * Holds one untyped value and, on invoke(), turns it into referral text (kind 0), a data request
 * (kind 1) or a photo-picker launch (any other kind).
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import com.milarel.scrap_exchange_valuation_system.data.model.ReferralSummary;

import app.launcher.n_2;

import app.viewmodel.MyDataViewModel;

import ld.a_2;

public final class ProfileMiscCallback implements a_2 {

    /**
     * The runtime type is fixed by kind: ReferralSummary for 0, MyDataViewModel for 1, and n_2 for
     * every other value.
     */
    public final Object value;

    public final int kind;

    public ProfileMiscCallback(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return InviteFriendsScreenKt$InviteContent$1$2.referralText((ReferralSummary) this.value);
            case 1:
                return PrivacySettingsScreenKt$PrivacySettingsScreen$8$1$4$1$1.requestData((MyDataViewModel) this.value);
            default:
                return ProfilePhotoEditorKt.launchPicker((n_2) this.value);
        }
    }
}
