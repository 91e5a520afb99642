/*
 * Captures a target object, a state and an extra action, and on invoke runs one of three sign-in
 * steps with them: resending a one-time code, submitting a code, or handling back navigation.
 * Three constructors each fix kind and reuse the untyped scope and action fields, so invoke must
 * cast them back per kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import app.viewmodel.SignInViewModel;

import y1.a1_2;
import y1.z0_2;

public final class AuthStateProvider implements ld.a_2 {
    // Set by the chosen constructor; selects the call invoke forwards to.
    public final int kind;
    /**
     * A SignInViewModel for kinds 0 and 2, but a p2.i_2 for kind 1.
     */
    public final Object scope;
    public final a1_2 state;

    /**
     * A z0_2 for kind 0, an ld.c_2 for kind 1 and an ld.a_2 for kind 2.
     */
    public final Object action;

    public AuthStateProvider(SignInViewModel viewModel, a1_2 state, z0_2 extraState) {
        this.kind = 0;
        this.scope = viewModel;
        this.state = state;
        this.action = extraState;
    }


    /**
     * Sets kind 2 even though it is the second constructor, while the third sets kind 1, so
     * constructor position does not match the kind number.
     */
    public AuthStateProvider(ld.a_2 action, SignInViewModel viewModel, a1_2 state) {
        this.kind = 2;
        this.action = action;
        this.scope = viewModel;
        this.state = state;
    }


    public AuthStateProvider(p2.i_2 navigationCallback, ld.c_2 callback, a1_2 state) {
        this.kind = 1;
        this.scope = navigationCallback;
        this.action = callback;
        this.state = state;
    }


    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.resendOtp((SignInViewModel) this.scope, this.state, (z0_2) this.action);
            case 1:
                return SignInCodeScreenKt.submitCode((p2.i_2) this.scope, (ld.c_2) this.action, this.state);
            // Reached only with kind 2, the constructors never set any other value beyond 0 and 1.
            default:
                return SignupWorkflowScreenKt.handleBackNavigation((ld.a_2) this.action, (SignInViewModel) this.scope, this.state);
        }
    }

}
