/*
 * Zero-argument action that applies its stored label to the a1_2 value, as the frequency when
 * caseId is 0 or as the time for any other caseId.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import y1.a1_2;

public final class RepeatPickupSheetLambda implements ld.a_2 {
    // Selects which of the merged lambda bodies runs.
    public final int caseId;
    /**
     * Passed unchanged to whichever select function caseId picks.
     */
    public final String label;
    public final a1_2 scope;

    public RepeatPickupSheetLambda(a1_2 scope, String label, int caseId) {
        this.caseId = caseId;
        this.label = label;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch(this.caseId) {
            case 0:
                return RecurringPickupsKt$RepeatPickupSheet$1$1$1.selectFrequency(this.label, this.scope);
            default:
                return RecurringPickupsKt$RepeatPickupSheet$1$1$3.selectTime(this.label, this.scope);
        }
    }
}
