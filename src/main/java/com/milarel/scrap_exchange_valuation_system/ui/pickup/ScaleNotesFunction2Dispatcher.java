/*
 * Fixes four scale-note values and lets a two-argument call supply a Composer2 and an int. It then
 * forwards all six to one of two ScaleNotesKt functions chosen by selector. Both branches unbox
 * the second argument, so it must be a non-null Integer; a null throws NullPointerException before
 * either function runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import app.callbacks2.Composer2;
import functions.Function2;

public final class ScaleNotesFunction2Dispatcher implements Function2 {

    // Chooses which of the bundled lambda bodies invoke() runs.
    public final int selector;

    public final boolean flag;

    public final Double minValue;

    public final Double maxValue;

    public final int count;

    /**
     * The four values are stored in final fields and reused on every invoke(). minValue and
     * maxValue are boxed Doubles and may hold null.
     */
    public ScaleNotesFunction2Dispatcher(boolean flag, Double minValue, Double maxValue, int count, int selector) {
        this.selector = selector;
        this.flag = flag;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.count = count;
    }

    @Override
    public final Object invoke(Object id, Object changedArg) {
        switch (selector) {
            case 0:
                {
                    Composer2 modifier = (Composer2) id;
                    int code = ((Integer) changedArg).intValue();
                    return ScaleNotesKt.scaleReadingNoteComposable(flag, minValue, maxValue, count, modifier, code);
                }
            // Selector 0 reaches scaleReadingNoteComposable, and every other value reaches
            // scaleReadingNoteAlternate with identical arguments.
            default:
                {
                    Composer2 $composer = (Composer2) id;
                    int $changed = ((Integer) changedArg).intValue();
                    return ScaleNotesKt.scaleReadingNoteAlternate(flag, minValue, maxValue, count, $composer, $changed);
                }
        }
    }
}
