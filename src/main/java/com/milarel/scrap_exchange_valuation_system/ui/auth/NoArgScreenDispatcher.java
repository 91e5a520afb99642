/*
 * Captures nothing but kind, so its no-argument invoke just calls one of 27 parameterless static
 * methods on the auth screens and returns their result. Instances with the same kind are
 * interchangeable.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

public final class NoArgScreenDispatcher implements zd.a_2 {

    // Selects which lambda body invoke() runs.
    public final int kind;

    /**
     * kind is not range-checked: 26 and every other value outside 0 to 25 fall through to
     * createEmptyTextStateD.
     */
    public NoArgScreenDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kinds are grouped by screen: 0 to 1 ForgotPasswordScreenKt, 2 to 10 LoginScreenKt, 11 to
        // 14 ResetPasswordScreenKt, 15 to 16 SignInCodeScreenKt, and 17 upward
        // SignupWorkflowScreenKt.
        switch (this.kind) {
            case 0:
                return ForgotPasswordScreenKt.newEmptyEmailState();
            case 1:
                return ForgotPasswordScreenKt.newFalseState();
            case 2:
                // The unitNoOp suffixes are out of order: Fourth is kind 2, Second is 5, Third is
                // 6 and First is 7.
                return LoginScreenKt.unitNoOpFourth();
            case 3:
                return LoginScreenKt.newBiometricBusyState();
            case 4:
                return LoginScreenKt.newAutoPromptedState();
            case 5:
                return LoginScreenKt.unitNoOpSecond();
            case 6:
                return LoginScreenKt.unitNoOpThird();
            case 7:
                return LoginScreenKt.unitNoOpFirst();
            case 8:
                return LoginScreenKt.newPasswordState();
            case 9:
                return LoginScreenKt.newEmailState();
            case 10:
                return LoginScreenKt.newNullableStringState();
            case 11:
                return ResetPasswordScreenKt.createNewPasswordState();
            case 12:
                return ResetPasswordScreenKt.createConfirmPasswordState();
            case 13:
                return ResetPasswordScreenKt.createPasswordMismatchState();
            case 14:
                return ResetPasswordScreenKt.createPhaseState();
            case 15:
                return SignInCodeScreenKt.emptyAction();
            case 16:
                return SignInCodeScreenKt.createCodeState();
            case 17:
                // The letter suffixes of the createEmptyTextState methods do not follow kind
                // order: F is 17, B is 19, A is 23, C is 24, E is 25 and D is the default. Map
                // callers by number, not by letter.
                return SignupWorkflowScreenKt.createEmptyTextStateF();
            case 18:
                return SignupWorkflowScreenKt.createBuyerRoleState();
            case 19:
                return SignupWorkflowScreenKt.createEmptyTextStateB();
            case 20:
                return SignupWorkflowScreenKt.createFalseBooleanState();
            case 21:
                return SignupWorkflowScreenKt.createResendTimerState();
            case 22:
                return SignupWorkflowScreenKt.createPhoneStepState();
            case 23:
                return SignupWorkflowScreenKt.createEmptyTextStateA();
            case 24:
                return SignupWorkflowScreenKt.createEmptyTextStateC();
            case 25:
                return SignupWorkflowScreenKt.createEmptyTextStateE();
            default:
                return SignupWorkflowScreenKt.createEmptyTextStateD();
        }
    }
}
