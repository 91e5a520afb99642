/*
 * Calls one of two ScaleNotesKt functions with the stored flag, bounds and index, plus the two
 * invoke arguments cast to y1.m_2 and Integer. caseId 0 selects the note and any other value
 * selects the range hint.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

public final class ScaleNotesLambda implements ld.e_2 {
    // Selects which of the merged lambda bodies runs.
    public final int caseId;
    public final boolean flag;
    /**
     * Both bounds are boxed Double values that may be null; they are forwarded without checks.
     */
    public final Double minValue;
    public final Double maxValue;
    public final int index;

    public ScaleNotesLambda(boolean flag, Double minValue, Double maxValue, int index, int caseId) {
        this.caseId = caseId;
        this.flag = flag;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch(this.caseId) {
            case 0:
                return ScaleNotesKt.rerunScaleNote(this.flag, this.minValue, this.maxValue, this.index, (y1.m_2) composer, (Integer) changed);
            default:
                return ScaleNotesKt.rerunScaleRangeHint(this.flag, this.minValue, this.maxValue, this.index, (y1.m_2) composer, (Integer) changed);
        }
    }
}
