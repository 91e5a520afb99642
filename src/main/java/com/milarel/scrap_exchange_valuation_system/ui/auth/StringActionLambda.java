/*
 * Defers building a text state from a captured string. Variant 0 calls
 * ResetPasswordScreenKt.createInitialTextState and any other variant createTextState, and every
 * invoke calls the factory again with the same string.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

public final class StringActionLambda implements ld.a_2 {
    public final int variant;
    public final String code;

    public StringActionLambda(String code, int variant) {
        this.variant = variant;
        this.code = code;
    }

    @Override
    public final Object invoke() {
        String code = this.code;
        switch (this.variant) {
            case 0:
                return ResetPasswordScreenKt.createInitialTextState(code);
            default:
                return ResetPasswordScreenKt.createTextState(code);
        }
    }
}
