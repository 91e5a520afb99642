/*
 * Captures an a1_2 value plus one extra value and, on invoke, hands both to a forgot-password or
 * reset-password handler chosen by variant.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import y1.a1_2;
import y1.z0_2;

public final class AuthResultLambda implements ld.a_2 {
    public final int variant;
    public final a1_2 navigator;
    public final Object data;

    /**
     * Always variant 2. The z0_2 code is stored in data and read back by the default case.
     */
    public AuthResultLambda(a1_2 navigator, z0_2 code) {
        this.variant = 2;
        this.navigator = navigator;
        this.data = code;
    }

    /**
     * For variant 0 the yc.c_2 data must also be an ld.c_2, and for variant 1 an ld.a_2, since
     * invoke casts it that way.
     */
    public AuthResultLambda(yc.c_2 data, a1_2 navigator, int variant) {
        this.variant = variant;
        this.data = data;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        a1_2 navigator = this.navigator;
        switch (this.variant) {
            case 0:
                return ForgotPasswordScreenKt$ForgotPasswordScreen$4$1$2.onContinueToReset((ld.c_2) this.data, navigator);
            case 1:
                // Variant 1 casts navigator to z0_2, so the a1_2 given to the second constructor
                // must also be a z0_2 for this case.
                return ResetPasswordScreenKt$ResetPasswordScreen$3.goBack((ld.a_2) this.data, (z0_2) navigator);
            default:
                z0_2 code = (z0_2) this.data;
                return ResetPasswordScreenKt$ResetPasswordScreen$4$1$1$1.advanceIfCodeComplete(navigator, code);
        }
    }
}
