/*
 * Carries four untyped values and, depending on kind, either runs the referral copy action with a
 * summary and three helpers, or saves the profile through a ProfileViewModel with three stored
 * values.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.ReferralSummary;

import je.z;

import o3.i1_2;

import y1.r9_2;

import app.viewmodel.ProfileViewModel;

public final class ProfileDualActionSupplier implements zd.a_2 {
    public final int kind;
    public final Object second;
    public final Object originalSign;
    public final Object third;
    public final Object fourth;

    @Override
    public final Object invoke() {
        // Only kind 0 selects the copy action. Every other value, including 1, runs the save
        // branch, which casts the four values to a view model and three l1_2 values. The
        // constructor must therefore receive them in that order.
        switch (kind){
            case 0 -> {
                return InviteFriendsScreenKt$InviteContent$1$1.copyCodeAction((i1_2) originalSign, (ReferralSummary) second, (r9_2) third, (z) fourth);
            }

            default -> {
                return ProfileSetupScreenKt$ProfileSetupScreen$6$1$3.onSaveClicked((ProfileViewModel) originalSign, (l1_2) second, (l1_2) third, (l1_2) fourth);
            }
        }
    }

    /**
     * The kind comes last here, unlike ProfileActionSupplier, which takes it first.
     */
    public ProfileDualActionSupplier(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int kind) {
        this.originalSign = firstArg;
        this.second = secondArg;
        this.third = thirdArg;
        this.fourth = fourthArg;
        this.kind = kind;
    }
}
