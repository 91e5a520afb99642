/*
 * Captures the arguments of a saved-data note call so it can be run again later as a two-argument
 * function that takes a Composer and an int. The texts, style, changed and defaults fields are
 * passed on unchanged. Only the Composer and the int come from each call.
 */
package com.milarel.scrap_exchange_valuation_system.ui.common.offline;

import k2.QualityState;

import ld.Function2;

import y1.Composer;

// Re-invokes one of the saved-data note composables; variant selects which.
public final class SavedDataNoteAdapter implements Function2 {
    public final int variant;
    public final String[] texts;
    public final QualityState style;
    public final int changed;
    public final int defaults;

    /**
     * The last argument picks the variant, and the two ints before it become changed and defaults
     * in that order.
     */
    public SavedDataNoteAdapter(String[] texts, QualityState style, int i, int i1, int i2) {
        this.variant = i2;
        this.texts = texts;
        this.style = style;
        this.changed = i;
        this.defaults = i1;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Variant 0 calls recomposeSavedDataNote. Any other value, including negatives, falls to
        // recomposeSavedDataNoteAlt.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return SavedDataNoteKt.recomposeSavedDataNote(texts, style, changed, defaults, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return SavedDataNoteKt.recomposeSavedDataNoteAlt(texts, style, changed, defaults, composer, intValue);
                }
        }
    }
}
