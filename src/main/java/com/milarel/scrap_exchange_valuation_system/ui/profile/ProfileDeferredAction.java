/*
 * Defers a current-password submission: invoke() hands the two stored values and the two-argument
 * action to the change-password handler when the caller runs it.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import app.callbacks2.l1_2;

public final class ProfileDeferredAction implements zd.a_2 {
    public final l1_2 first;
    public final zd.e_2 main;
    public final l1_2 second;

    @Override
    public final Object invoke() {
        l1_2 mGCallback = this.second;
        l1_2 profUpdate = this.first;
        // The argument order differs from the field order. The handler gets second first and first
        // last, matching the constructor's selfSign and profUpdate positions.
        return SecurityScreenKt$ChangePasswordSheet$2.submitCurrentPassword(mGCallback, main, profUpdate);
    }

    public ProfileDeferredAction(zd.e_2 caller, l1_2 selfSign, l1_2 profUpdate) {
        this.main = caller;
        this.second = selfSign;
        this.first = profUpdate;
    }


}
