/*
 * Wraps two untyped objects and two l1_2 values as a no-argument callback whose meaning depends on
 * kind. Kind 0 treats the objects as a BiometricLoginViewModel and a BiometricEnrollment, and any
 * other kind treats them as a zd.a_2 and a SignInViewModel.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.local.BiometricEnrollment;

import app.viewmodel.BiometricLoginViewModel;
import app.viewmodel.SignInViewModel;

public final class NoArgEnrollmentDispatcher implements zd.a_2 {

    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final l1_2 firstState;
    public final l1_2 secondState;

    public NoArgEnrollmentDispatcher(Object obj, Object obj2, l1_2 state, l1_2 state2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.firstState = state;
        this.secondState = state2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The casts run only when invoke is called. A constructor given objects that do
                // not match the kind therefore fails here with ClassCastException, not at
                // construction.
                return LoginScreenKt$LoginScreen$9$1$7.usePasswordInstead((BiometricLoginViewModel) this.first, (BiometricEnrollment) this.second, this.firstState, this.secondState);
            default:
                return SignupWorkflowScreenKt.handleBackNavigation((zd.a_2) this.first, (SignInViewModel) this.second, this.firstState, this.secondState);
        }
    }
}
