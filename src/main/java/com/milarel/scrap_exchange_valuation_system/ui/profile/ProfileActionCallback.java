/*
 * Packs six profile-screen click handlers into one a_2 class. The constructor stores a kind and
 * two untyped arguments, and invoke() casts them to the types the chosen handler expects and
 * forwards them in order.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import android.content.Context;

import com.milarel.scrap_exchange_valuation_system.data.model.AccountRequest;
import com.milarel.scrap_exchange_valuation_system.data.model.ReferralSummary;

import app.viewmodel.ProfileViewModel;

import y1.a1_2;

import ld.a_2;
import ld.c_2;

public final class ProfileActionCallback implements a_2 {

    /**
     * The runtime types of first and second depend on kind. For example, kind 0 needs a Context
     * and a ReferralSummary, and kind 3 needs an a_2 and an a1_2.
     */
    public final Object first;

    public final Object second;

    public final int kind;

    public ProfileActionCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return InviteFriendsScreenKt$InviteContent$1$1.shareReferral((Context) this.first, (ReferralSummary) this.second);
            case 1:
                return PrivacySettingsScreenKt$DataRequestRow$1$1.selectRequest((c_2) this.first, (AccountRequest) this.second);
            case 2:
                return ProfileSetupScreenKt$ProfileSetupScreen$6$1$2$1.selectRole((RoleOption) this.first, (a1_2) this.second);
            case 3:
                return SecurityScreenKt$SecurityScreen$11.confirm((a_2) this.first, (a1_2) this.second);
            case 4:
                return SecurityScreenKt$SecurityScreen$5$1$2$1$1$1.onClick((ProfileViewModel) this.first, (a1_2) this.second);
            default:
                // Any kind outside 0 to 4 lands here. Unlike kind 1, the AccountRequest must be in
                // first and an a_2 in second; any other pairing throws ClassCastException when the
                // callback fires.
                return PrivacySettingsScreenKt.openRequest((AccountRequest) this.first, (a_2) this.second);
        }
    }
}
