/*
 * Carries four untyped arguments for two larger profile actions and forwards them on invoke().
 * Kind 0 copies the referral; any other kind saves the profile through ProfileViewModel.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import com.milarel.scrap_exchange_valuation_system.data.model.ReferralSummary;

import app.viewmodel.ProfileViewModel;

import k3.j1_2;

import u1.s9_2;

import vd.u_2;

import y1.a1_2;

import ld.a_2;

public final class ProfileDialogCallback implements a_2 {

    /**
     * What the four slots mean depends on kind. For kind 0 they are j1_2, ReferralSummary, s9_2
     * and u_2 in that order; otherwise they are a ProfileViewModel followed by three a1_2 values.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final int kind;

    public ProfileDialogCallback(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return InviteFriendsScreenKt$InviteContent$1$1.copyReferral((j1_2) this.first, (ReferralSummary) this.second, (s9_2) this.third, (u_2) this.fourth);
            default:
                return ProfileSetupScreenKt$ProfileSetupScreen$6$1$3.saveProfile((ProfileViewModel) this.first, (a1_2) this.second, (a1_2) this.third, (a1_2) this.fourth);
        }
    }
}
