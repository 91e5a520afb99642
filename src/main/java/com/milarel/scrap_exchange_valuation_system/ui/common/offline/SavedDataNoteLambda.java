/*
 * Captures a string array, an o2.r_2 value and two flag ints so that invoke can call a saved-data
 * note function again with a composer and changed value. Variant 0 reaches SavedDataNote2, and
 * every other value reaches SavedDataNoteAlt.
 */
package com.milarel.scrap_exchange_valuation_system.ui.common.offline;

import app.callbacks2.n_2;
import o2.r_2;
import zd.e_2;

/** Recompose callback; {@code variant} selects which saved-data note is restarted. */
public final class SavedDataNoteLambda implements e_2 {
    public final int changedFlags;
    public final int defaultChangedFlags;
    public final r_2 content;
    public final String[] lines;
    public final int variant;

    public SavedDataNoteLambda(String[] lines, r_2 content, int changedFlags, int defaultChangedFlags, int variant) {
        this.variant = variant;
        this.lines = lines;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultChangedFlags = defaultChangedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            default: {
                return SavedDataNoteKt.SavedDataNoteAlt(this.lines, this.content, this.changedFlags, this.defaultChangedFlags, (n_2)composer, ((Integer)changed).intValue());
            }
            // Variant 0 has no body here and leaves the switch, so it falls through to the
            // SavedDataNote2 call below.
            case 0: 
        }
        return SavedDataNoteKt.SavedDataNote2(this.lines, this.content, this.changedFlags, this.defaultChangedFlags, (n_2)composer, ((Integer)changed).intValue());
    }
}
