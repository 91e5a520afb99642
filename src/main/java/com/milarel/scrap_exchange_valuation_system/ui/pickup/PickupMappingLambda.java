/*
 * Stateless single-argument mapper in which caseId alone picks one of nine static conversions.
 * They range from ScaleParser candidate keys and pickup id keys to numeric formatting and text
 * correction. Because nothing else is stored, an instance always applies the same conversion to
 * whatever argument of the matching type it receives.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import com.milarel.scrap_exchange_valuation_system.data.model.Pickup;
import com.milarel.scrap_exchange_valuation_system.data.model.RecurringPickup;

public final class PickupMappingLambda implements ld.c_2 {
    // Selects which of the merged lambda bodies runs.
    public final int caseId;

    public PickupMappingLambda(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.caseId) {
            case 0:
                return ScaleParser.hasUnitKey((ScaleParser.Candidate) arg);
            case 1:
                return ScaleParser.heightKey((ScaleParser.Candidate) arg);
            case 2:
                return MyPickupsScreenKt.pickupKey((Pickup)arg);
            case 3:
                // Cases 3 to 5 all take a Double, so swapping their caseIds would still compile
                // and run but would change the output format.
                return PickupScreenKt.formatTermsValue((Double) arg);
            case 4:
                return PickupScreenKt.formatAmount((Double) arg);
            case 5:
                return PickupScreenKt.formatPriceValue((Double) arg);
            case 6:
                return PickupScreenKt.formatCountValue((Integer) arg);
            case 7:
                return RecurringPickupsKt.pickupIdKey((RecurringPickup)arg);
            default:
                return ScaleParser.fixWordLookAlikes((String) arg);
        }


    }
}
