/*
 * Maps a single argument through one of four functions chosen by kind. Kind 0 casts the value for
 * the signup transition, and kinds 1 to 3 cast it to z_2 for the sign-in code screen's semantics
 * setters.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import r3.z_2;

public final class AuthResultMapper implements ld.c_2 {
    public final int kind;

    public AuthResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6.animatedContentTransform((t0.l_2) value);
            case 1:
                return SignInCodeScreenKt.setCodeInputSemantics((z_2) value);
            case 2:
                return SignInCodeScreenKt.setCodeFieldSemantics((z_2) value);
            // Every kind above 2, or below 0, lands here and gets the resend semantics.
            default:
                return SignInCodeScreenKt.setResendSemantics((z_2) value);
        }
    }

}
