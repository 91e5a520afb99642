/*
 * Routes a String typed into an auth form to the handler for one field, passing the captured a1_2
 * along with it; variant picks the field. Variants 0 and 1 serve the login screen and 2 and 3 the
 * reset-password screen. Variants 4 through the default serve the sign-up workflow's phone,
 * password, invite code, OTP, name and email inputs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import y1.a1_2;

public final class StringCallbackLambda implements ld.c_2 {
    public final int variant;
    public final a1_2 navigator;

    public StringCallbackLambda(int variant, a1_2 navigator) {
        this.variant = variant;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object argument) {
        // The cast happens before the switch, so a non-String argument throws ClassCastException
        // for every variant; a null argument passes through as null.
        String value = (String) argument;
        a1_2 navigator = this.navigator;
        switch (this.variant) {
            case 0:
                return LoginScreenKt$LoginScreen$5$1$6.bindPasswordInput(value, navigator);
            case 1:
                return LoginScreenKt$LoginScreen$5$1$6.bindEmailInput(value, navigator);
            case 2:
                return ResetPasswordScreenKt$ResetPasswordScreen$4$1$1$1.updateEmailText(value, navigator);
            case 3:
                return ResetPasswordScreenKt$ResetPasswordScreen$4$1$1$1.updateOtp(value, navigator);
            case 4:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.updatePhone(value, navigator);
            case 5:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.updatePassword(value, navigator);
            case 6:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.updateInviteCode(value, navigator);
            case 7:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.updateOtp(value, navigator);
            case 8:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.updateName(value, navigator);
            // Variant 9, and every other unlisted value including negatives, updates the sign-up
            // email.
            default:
                return SignupWorkflowScreenKt$SignupWorkflowScreen$6$1$3$1.updateEmail(value, navigator);
        }
    }
}
