/*
 * Stores a kind code and a state object, then on invoke hands that state to one of three role
 * selectors, so the role is fixed at construction but applied only when invoke runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import y1.a1_2;

public final class AuthActionProvider implements ld.a_2 {
    // Selects which signup role is picked when invoked.
    public final int kind;
    public final a1_2 state;

    public AuthActionProvider(int kind, a1_2 state) {
        this.kind = kind;
        this.state = state;
    }


    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind == 0) {
            return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.selectBuyerRole(state);
        } else if (kind != 1) {
            return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.selectBothRole(state);
        } else {
            return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.selectSellerRole(state);
        }
    }
}
