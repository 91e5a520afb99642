/*
 * Forwards a Composer2 and an Integer to one of two dialog functions, together with the text,
 * flag, action, content and index captured at construction. Variant 0 selects updateReportDialog
 * and every other value selects PickupScreenKt.ratingDialog, so both targets take the same
 * argument list in the same order.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupScreenKt;

import functions.Function0;
import functions.Function2;

import app.callbacks2.Composer2;

// Recomposition callback for the report dialog or the pickup rating dialog, chosen by variant.
public final class LearnBiFunctionPicker implements Function2 {
    public final int variant;
    public final String text;
    public final boolean flag;
    public final Function2 action;
    public final Function0 content;
    public final int index;

    /**
     * All fields are final and set once, so one instance always routes to the same dialog with the
     * same captured arguments.
     */
    public LearnBiFunctionPicker(String text, boolean flag, Function2 action, Function0 content, int index, int variant) {
        this.variant = variant;
        this.text = text;
        this.flag = flag;
        this.action = action;
        this.content = content;
        this.index = index;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.variant) {
            case 0:
                {
                    Composer2 composer = (Composer2)arg1;
                    // A null second argument throws NullPointerException on unboxing, and a
                    // non-Integer throws ClassCastException.
                    int changed = (Integer)arg2;
                    return LearnComponentsKt.updateReportDialog(text, flag, action, content, index, composer, changed);
                }
            default:
                {
                    Composer2 composer = (Composer2)arg1;
                    int changed = (Integer)arg2;
                    return PickupScreenKt.ratingDialog(text, flag, action, content, index, composer, changed);
                }
        }
    }
}
