/*
 * Binds a single l1_2 to one of ten text-change handlers across the login, reset-password and
 * signup screens. It forwards the state and the incoming String.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import app.callbacks2.l1_2;

public final class StringScreenDispatcher implements zd.c_2 {

    // Selects which lambda body invoke() runs.
    public final int kind;
    public final l1_2 state;

    /**
     * The state must be the one the chosen handler updates, and nothing ties it to kind.
     */
    public StringScreenDispatcher(int i, l1_2 state) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 to 1 are login handlers and 2 to 3 are reset-password handlers. Kinds 4 to 8 set
        // the signup name, email, password, invite code and phone; 9 and every other value reach
        // setOtp.
        switch (this.kind) {
            case 0:
                // The argument is cast to String before the call, so a non-String throws
                // ClassCastException while null passes through.
                return LoginScreenKt$LoginScreen$9$1$8.onEmailChanged(this.state, (String) obj);
            case 1:
                return LoginScreenKt$LoginScreen$9$1$8.onPasswordChanged(this.state, (String) obj);
            case 2:
                return ResetPasswordScreenKt$ResetPasswordScreen$5$1$1$1.onEmailChanged(this.state, (String) obj);
            case 3:
                return ResetPasswordScreenKt$ResetPasswordScreen$5$1$1$1.onOtpChanged(this.state, (String) obj);
            case 4:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.setName(this.state, (String) obj);
            case 5:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.setEmail(this.state, (String) obj);
            case 6:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.setPassword(this.state, (String) obj);
            case 7:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.setInviteCode(this.state, (String) obj);
            case 8:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.setPhone(this.state, (String) obj);
            default:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.setOtp(this.state, (String) obj);
        }
    }
}
