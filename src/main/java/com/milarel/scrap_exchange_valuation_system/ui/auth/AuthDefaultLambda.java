/*
 * Supplies the initial value or default action for twenty-two auth screen slots from one class;
 * variant alone picks the factory. Variants 0, 2, 3, 4 and 11 reach the noOp-named functions of
 * the login and sign-in code screens. Variants 1, 5 to 10 and 12 build email, password, text,
 * flag, phase or code states, and 13 through the default create the sign-up workflow's remembered
 * values.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

public final class AuthDefaultLambda implements ld.a_2 {
    public final int variant;

    public AuthDefaultLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return LoginScreenKt$LoginScreen$5$1$6.noOpDone();
            case 1:
                return ForgotPasswordScreenKt.rememberEmailState();
            case 2:
                return LoginScreenKt.noOpBack();
            case 3:
                return LoginScreenKt.noOp();
            case 4:
                return LoginScreenKt.noOpExit();
            case 5:
                return LoginScreenKt.newPasswordState();
            case 6:
                return LoginScreenKt.newEmailState();
            // Variants 7 to 10 map to the reset-password screen's four state factories.
            // Renumbering them changes what every caller that passes these numbers receives.
            case 7:
                return ResetPasswordScreenKt.createBlankTextState();
            case 8:
                return ResetPasswordScreenKt.createEmptyTextState();
            case 9:
                return ResetPasswordScreenKt.createFlagState();
            case 10:
                return ResetPasswordScreenKt.createPhaseState();
            case 11:
                return SignInCodeScreenKt.noOp();
            case 12:
                return SignInCodeScreenKt.createCodeState();
            // Variants 13 to 20 and the default all come from SignupWorkflowScreenKt, with the six
            // blank-text factories spread over nonconsecutive numbers.
            case 13:
                return SignupWorkflowScreenKt.rememberSecondBlankText();
            case 14:
                return SignupWorkflowScreenKt.rememberResendCountdown();
            case 15:
                return SignupWorkflowScreenKt.rememberPhoneStepState();
            case 16:
                return SignupWorkflowScreenKt.rememberFirstBlankText();
            case 17:
                return SignupWorkflowScreenKt.rememberThirdBlankText();
            case 18:
                return SignupWorkflowScreenKt.rememberFifthBlankText();
            case 19:
                return SignupWorkflowScreenKt.rememberFourthBlankText();
            case 20:
                return SignupWorkflowScreenKt.rememberSixthBlankText();
            // Every variant above 20, and any negative one, gets the buyer role state, so an
            // out-of-range variant still returns a value instead of throwing.
            default:
                return SignupWorkflowScreenKt.rememberBuyerRoleState();
        }
    }
}
