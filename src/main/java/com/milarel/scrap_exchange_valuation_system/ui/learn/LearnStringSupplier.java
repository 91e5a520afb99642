/*
 * Captures an ActivityState and a fixed string so that a no-argument call can pass that string to
 * selectKind for variant 0 or selectReason for any other variant. The string is final, so every
 * invoke on one instance passes the same value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import app.callbacks2.ActivityState;

import functions.Function0;

// Stores a captured string into a state when invoked; the target is chosen by variant.
public final class LearnStringSupplier implements Function0 {
    public final int variant;
    public final String text;
    public final ActivityState source;

    /**
     * The parameter order is state, text, variant, unlike the field declarations.
     */
    public LearnStringSupplier(ActivityState source, String text, int variant) {
        this.variant = variant;
        this.text = text;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    String selection = this.text;
                    return EventScreensKt$ProposeEventScreen$2.selectKind(source, selection);
                }
            default:
                {
                    String selection = this.text;
                    return LearnComponentsKt$ReportDialog$4.selectReason(source, selection);
                }
        }
    }
}
