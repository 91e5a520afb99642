/*
 * Captures a Function0, a Function2 and an index, and when invoked with a Composer2 and an Integer
 * passes all five to one of two SlotPickerDialogKt renderers. Selector 0 picks
 * renderSlotPickerDialog and any other value picks renderSlotPickerDialogAlt. Both renderers
 * receive the same arguments in the same order.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import app.callbacks2.Composer2;
import functions.Function0;
import functions.Function2;

public final class SlotPickerFunction2Dispatcher implements Function2 {

    // Chooses which of the bundled lambda bodies invoke() runs.
    public final int selector;

    public final Function0 first;

    public final Function2 second;

    /**
     * Passed through as captured, with no range check in invoke().
     */
    public final int index;

    public SlotPickerFunction2Dispatcher(Function0 first, Function2 second, int index, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (selector) {
            case 0:
                {
                    Composer2 $composer = (Composer2) composerArg;
                    // Unboxing fails with NullPointerException if changedArg is null, and a
                    // non-Integer throws ClassCastException.
                    int $changed = ((Integer) changedArg).intValue();
                    return SlotPickerDialogKt.renderSlotPickerDialog(first, second, index, $composer, $changed);
                }
            default:
                {
                    Composer2 $composer = (Composer2) composerArg;
                    int $changed = ((Integer) changedArg).intValue();
                    return SlotPickerDialogKt.renderSlotPickerDialogAlt(first, second, index, $composer, $changed);
                }
        }
    }
}
