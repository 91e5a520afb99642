/*
 * Implements the onFailure hook of f_2 so that a failed operation is reported on the profile setup
 * screen. The exception is passed, together with the stored u_2 owner and s9_2 state, to the first
 * error handler for kind 0 and to the second for any other kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import u1.s9_2;

import vd.u_2;

import ha.f_2;

public final class ProfileFailureCallback implements f_2 {

    public final u_2 owner;

    public final s9_2 state;

    public final int kind;

    public ProfileFailureCallback(u_2 owner, s9_2 state, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void onFailure(Exception error) {
        switch (this.kind) {
            case 0:
                ProfileSetupScreenKt.showFirstError(this.owner, this.state, error);
                return;
            default:
                ProfileSetupScreenKt.showSecondError(this.owner, this.state, error);
                return;
        }
    }
}
