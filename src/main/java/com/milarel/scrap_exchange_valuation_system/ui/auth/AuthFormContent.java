/*
 * Holds a text, a hint and a flags value, and on invoke renders them through one of two
 * composables chosen by kind. The signup step title and the capture header both receive the same
 * three values plus the caller's two invoke arguments, which are cast and forwarded unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import com.milarel.scrap_exchange_valuation_system.ui.capture.SmartCaptureScreenKt;

import y1.m_2;

public final class AuthFormContent implements ld.e_2 {
    public final String text;
    public final String hint;
    public final int flags;
    // 0 renders the signup step title, anything else the capture header.
    public final int kind;

    /**
     * The parameter order is text, flags, hint, kind, which differs from the field order, so
     * callers must pass flags second.
     */
    public AuthFormContent(String text, int flags, String hint, int kind) {
        this.kind = kind;
        this.text = text;
        this.hint = hint;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        m_2 composer = (m_2) composerArg;
        // Unboxing the cast Integer throws NullPointerException on a null argument and
        // ClassCastException on a non-Integer one.
        int changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                return SignupWorkflowScreenKt.updateStepTitle(this.text, this.hint, this.flags, composer, changed);
            default:
                return SmartCaptureScreenKt.captureHeaderContent(this.text, this.hint, this.flags, composer, changed);
        }
    }


}
