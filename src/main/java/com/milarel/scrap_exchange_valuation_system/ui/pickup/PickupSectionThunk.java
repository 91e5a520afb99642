/*
 * Stateless zero-argument supplier of initial state for the pickup screen, the pickup form and the
 * recurring-pickup sheet and its fields. caseId alone selects which of the six factories runs.
 * Each invoke calls that factory again, because this class keeps no result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

public final class PickupSectionThunk implements ld.a_2 {
    // Selects which of the merged lambda bodies runs.
    public final int caseId;

    public PickupSectionThunk(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        switch(this.caseId) {
            case 0:
                return PickupScreenKt.pickupScreenInitialState();
            case 1:
                return PickupScreenKt.pickupFormInitialState();
            case 2:
                return RecurringPickupsKt.recurringSheetInitialState();
            case 3:
                return RecurringPickupsKt.recurringFrequencyInitialState();
            case 4:
                return RecurringPickupsKt.recurringTimeInitialState();
            default:
                return RecurringPickupsKt.recurringDayInitialState();
        }
    }
}
