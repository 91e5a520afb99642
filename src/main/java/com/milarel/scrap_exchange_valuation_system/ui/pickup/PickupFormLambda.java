/*
 * Holds three untyped values and, on invoke, passes them with the argument cast to u_2 into one of
 * three builders chosen by caseId. The constructor checks no types, so the caller must pair each
 * caseId with values of matching types or invoke throws ClassCastException.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import i2.q_2;

import app.config.u_2;

import java.util.List;

import y1.a1_2;

public final class PickupFormLambda implements ld.c_2 {
    // Selects which of the merged lambda bodies runs.
    public final int caseId;
    public final Object first;
    public final Object second;
    /**
     * Must be an a1_2 for case 0, an ld.c_2 for case 1 and an ld.e_2 for any other caseId.
     */
    public final Object third;

    public PickupFormLambda(Object first, Object second, Object third, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object scope) {
        switch(this.caseId) {
            case 0:
                return PickupScreenKt$VerificationForm$1$2.buildPhotoRow((q_2) this.first, (a1_2) this.second, (a1_2) this.third, (u_2) scope);
            case 1:
                return MyPickupsScreenKt.pickupListSectionContent((String) this.first, (List) this.second, (ld.c_2) this.third, (u_2) scope);
            default:
                return RecurringPickupsKt.recurringListLazyItems((List) this.first, (Integer) this.second, (ld.e_2) this.third, (u_2) scope);
        }
    }
}
