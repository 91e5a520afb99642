/*
 * Holds two strings and an int. On a two-argument invoke it passes them, together with the n_2 and
 * the unboxed second argument, to a step-title or step-instruction call chosen by kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.auth;

import app.callbacks2.n_2;

import com.milarel.scrap_exchange_valuation_system.ui.capture.SmartCaptureScreenKt;

import zd.e_2;

public final class ComposableStringDispatcher implements e_2 {

    // Selects which composable invoke() renders.
    public final int kind;
    public final String first;
    public final String second;
    public final int changed;

    /**
     * Parameter order differs from field order: the fourth parameter becomes kind and the second
     * becomes changed. For example, new ComposableStringDispatcher("a", 5, "b", 0) calls
     * renderStepTitle("a", "b", 5, ...).
     */
    public ComposableStringDispatcher(String str, int i, String str2, int i2) {
        this.kind = i2;
        this.first = str;
        this.second = str2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                n_2 composer = (n_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return SignupWorkflowScreenKt.renderStepTitle(this.first, this.second, this.changed, composer, intValue);
            default:
                n_2 composer2 = (n_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return SmartCaptureScreenKt.showStepInstructionCard(this.first, this.second, this.changed, composer2, intValue2);
        }
    }
}
