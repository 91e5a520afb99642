/*
 * Maps an Integer argument to an Integer offset, using enterSlideOffset for kind 0 or
 * exitSlideOffset for any other kind, with the stored flag as the second argument.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

public final class IntFlagDispatcher implements zd.c_2 {

    // Selects which lambda body invoke() runs.
    public final int kind;
    public final boolean flag;

    public IntFlagDispatcher(boolean z, int i) {
        this.kind = i;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is unboxed before the call, and the int result is reboxed with
                // Integer.valueOf.
                return Integer.valueOf(SignupWorkflowScreenKt$SignupWorkflowScreen$6.enterSlideOffset(((Integer) obj).intValue(), this.flag));
            default:
                return Integer.valueOf(SignupWorkflowScreenKt$SignupWorkflowScreen$6.exitSlideOffset(((Integer) obj).intValue(), this.flag));
        }
    }
}
