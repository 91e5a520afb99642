/*
 * Two constructors each fix kind and load the shared fields. invoke casts them back for either a
 * phone-code request or a verify-click handler.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import app.callbacks2.k1_2;
import app.callbacks2.l1_2;

import app.viewmodel.SignInViewModel;

public final class NoArgLauncherDispatcher implements zd.a_2 {

    // Selects which lambda body invoke() runs; set by the chosen constructor.
    public final int kind;
    public final Object first;
    public final Object second;
    public final l1_2 state;

    /**
     * The k1_2 goes into second and the l1_2 into state, yet requestPhoneCode receives them in
     * constructor order: view model, state, then intState.
     */
    public NoArgLauncherDispatcher(SignInViewModel signInViewModel, l1_2 state, k1_2 intState) {
        this.kind = 0;
        this.first = signInViewModel;
        this.second = intState;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.requestPhoneCode((SignInViewModel) this.first, this.state, (k1_2) this.second);
            default:
                return SignInCodeScreenKt.handleVerifyClick((t2.i_2) this.first, (zd.c_2) this.second, this.state);
        }
    }

    /**
     * kind is 1 here, so invoke takes the default branch.
     */
    public NoArgLauncherDispatcher(t2.i_2 focusController, zd.c_2 function1, l1_2 state) {
        this.kind = 1;
        this.first = focusController;
        this.second = function1;
        this.state = state;
    }
}
