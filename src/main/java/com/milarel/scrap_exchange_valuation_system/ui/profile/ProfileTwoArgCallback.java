/*
 * One-argument c_2 callback that completes a call using two stored values and the incoming String.
 * Kind 0 submits a data request through MyDataViewModel with second as a String; any other kind
 * shows a message on the setup screen.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import app.viewmodel.MyDataViewModel;

import u1.s9_2;

import vd.u_2;

import ld.c_2;

public final class ProfileTwoArgCallback implements c_2 {

    public final Object first;

    public final Object second;

    public final int kind;

    public ProfileTwoArgCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return PrivacySettingsScreenKt.submitDataRequest((MyDataViewModel) this.first, (String) this.second, (String) value);
            default:
                return ProfileSetupScreenKt.showMessage((u_2) this.first, (s9_2) this.second, (String) value);
        }
    }
}
