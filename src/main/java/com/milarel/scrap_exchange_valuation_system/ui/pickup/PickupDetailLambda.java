/*
 * Forwards a two-argument invoke to one of three screen functions. It passes the stored target and
 * flags first, then the arguments cast to y1.m_2 and Integer. The caller supplies caseId, so any
 * value other than 0 or 1 reaches the RecurringPickupsKt branch.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import com.milarel.scrap_exchange_valuation_system.data.model.Pickup;

public final class PickupDetailLambda implements ld.e_2 {
    // Selects which of the merged lambda bodies runs.
    public final int caseId;
    /**
     * Must be a Pickup for cases 0 and 1 and an ld.e_2 otherwise; if it does not match caseId,
     * invoke throws ClassCastException.
     */
    public final Object target;
    public final int flags;

    public PickupDetailLambda(int flags, int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch(this.caseId) {
            case 0:
                Pickup headerPickup = (Pickup) this.target;
                return PickupScreenKt.dealHeaderContent(headerPickup, this.flags, (y1.m_2) composer, (Integer) changed);
            case 1:
                Pickup cancelledPickup = (Pickup) this.target;
                return PickupScreenKt.cancelledSectionContent(cancelledPickup, this.flags, (y1.m_2) composer, (Integer) changed);
            default:
                ld.e_2 chipContent = (ld.e_2) this.target;
                return RecurringPickupsKt.chipRowEntry(chipContent, this.flags, (y1.m_2) composer, (Integer) changed);
        }
    }
}
