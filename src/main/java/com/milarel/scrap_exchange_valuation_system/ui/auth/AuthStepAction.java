/*
 * Captures a view model and five state holders, and on invoke submits either a password reset or a
 * signup with them. Both targets take the same six values in the same order, so the stored fields
 * serve both paths unchanged and only kind picks which submit runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import app.viewmodel.SignInViewModel;

import y1.a1_2;

public final class AuthStepAction implements ld.a_2 {
    // 0 submits the password reset, anything else the signup.
    public final int kind;

    public final a1_2 emailInputState;
    public final a1_2 codeState;
    public final SignInViewModel scope;
    public final a1_2 focusState;
    public final a1_2 loadingState;
    public final a1_2 pageState;

    /**
     * The kind code comes last, after the view model and the five states. Those states are
     * forwarded in this same order, page, code, email input, focus, loading, so swapping arguments
     * here silently swaps them in the submit call.
     */
    public AuthStepAction(SignInViewModel scope, a1_2 pageState, a1_2 codeState, a1_2 emailInputState, a1_2 focusState, a1_2 loadingState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.pageState = pageState;
        this.codeState = codeState;
        this.emailInputState = emailInputState;
        this.focusState = focusState;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ResetPasswordScreenKt$ResetPasswordScreen$4$1$1$1.submitReset(this.scope, this.pageState, this.codeState, this.emailInputState, this.focusState, this.loadingState);
            // Any kind other than 0, including negative values, submits the signup.
            default:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.submitSignup(this.scope, this.pageState, this.codeState, this.emailInputState, this.focusState, this.loadingState);
        }
    }

}
