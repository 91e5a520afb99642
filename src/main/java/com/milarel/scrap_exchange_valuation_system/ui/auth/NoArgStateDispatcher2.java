/*
 * Wraps one l1_2 so that a no-argument invoke can pass it to the buyer, seller or both role
 * selector, matching kind 0, 1 or any other value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import app.callbacks2.l1_2;

public final class NoArgStateDispatcher2 implements zd.a_2 {

    // Selects which lambda body invoke() runs.
    public final int kind;
    public final l1_2 state;

    /**
     * Here kind is the first constructor parameter, unlike NoArgBindingDispatcher, where it is
     * last.
     */
    public NoArgStateDispatcher2(int i, l1_2 state) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.selectBuyerRole(this.state);
            case 1:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.selectSellerRole(this.state);
            default:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.selectBothRole(this.state);
        }
    }
}
