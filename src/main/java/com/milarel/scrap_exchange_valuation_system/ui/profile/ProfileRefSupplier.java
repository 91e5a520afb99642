/*
 * Stores one value whose type depends on kind: a ReferralSummary for badge progress (0), a
 * MyDataViewModel for data export (1), or a launcher for the photo picker (anything else).
 * invoke() casts the value and calls the matching handler, so a value of the wrong type throws
 * ClassCastException at call time.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import com.milarel.scrap_exchange_valuation_system.data.model.ReferralSummary;

import app.viewmodel.MyDataViewModel;

public final class ProfileRefSupplier implements zd.a_2 {
    public final Object originalSign;
    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind){
            case 0 -> {
                return InviteFriendsScreenKt$InviteContent$1$2.badgeProgress((ReferralSummary) originalSign);
            }

            case 1 -> {
                return PrivacySettingsScreenKt$PrivacySettingsScreen$8$1$4$1$1.requestDataExport((MyDataViewModel) originalSign);
            }

            default -> {
                return ProfilePhotoEditorKt.launchPhotoPicker((d.m_2) originalSign);
            }
        }


    }

    public ProfileRefSupplier(int kind, Object originalSignArg) {
        this.originalSign = originalSignArg;
        this.kind = kind;
    }
}
