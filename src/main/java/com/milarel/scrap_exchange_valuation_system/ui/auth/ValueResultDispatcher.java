/*
 * Applies one of four transforms to its single argument, chosen by kind: a content transform for
 * kind 0, or one of three semantics helpers for the rest.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import v3.z;

public final class ValueResultDispatcher implements zd.c_2 {

    // Selects which lambda body invoke() runs.
    public final int kind;

    public ValueResultDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6.contentTransform((x0.k) obj);
            case 1:
                // Kinds 1 to 3 cast the argument to v3.z; 3 and any higher kind reach
                // applyButtonSemantics.
                return SignInCodeScreenKt.applyErrorSemantics((z) obj);
            case 2:
                return SignInCodeScreenKt.applyFieldSemantics((z) obj);
            default:
                return SignInCodeScreenKt.applyButtonSemantics((z) obj);
        }
    }
}
