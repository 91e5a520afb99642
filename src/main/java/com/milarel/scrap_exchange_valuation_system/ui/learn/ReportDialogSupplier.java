/*
 * Stores a captured string into a captured state, through the event proposal screen's value picker
 * for kind 0 or the report dialog's reason picker otherwise.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import ld.Function0;

import y1.MutableState;

public final class ReportDialogSupplier implements Function0 {
    // Selects which screen stores the text in the state.
    public final int kind;
    public final String text;
    public final MutableState state;

    /**
     * The state comes before the text in the parameters, while the fields are declared the other
     * way round; only kind decides the behaviour.
     */
    public ReportDialogSupplier(MutableState state, String text, int kind) {
        this.kind = kind;
        this.text = text;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return EventScreensKt$ProposeEventScreen$2.selectValue(text, state);
            default:
                return LearnComponentsKt$ReportDialog$4.selectReason(text, state);
        }
    }
}
