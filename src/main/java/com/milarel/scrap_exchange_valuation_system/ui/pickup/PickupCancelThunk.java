/*
 * Four no-argument callbacks for cancel and schedule actions; invoke casts first and second as the
 * kind requires and returns the helper's result. Each kind needs its own pair of types, so first
 * and second must be created together with the matching kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.CancelReason;
import com.milarel.scrap_exchange_valuation_system.data.model.PickupSlot;
import com.milarel.scrap_exchange_valuation_system.data.model.TransactionRef;

public final class PickupCancelThunk
        implements zd.a_2 {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * The traceStack argument is the kind. Kinds 0 to 2 have their own branches, and every other
     * value runs proposeDrafts with a zd.e_2 and an m2.q_2.
     */
    public PickupCancelThunk(int traceStack, Object firstValue, Object secondValue) {
        this.kind = traceStack;
        this.first = firstValue;
        this.second = secondValue;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                // For this kind, first is the CancelReason and second the l1_2.
                return PickupProofKt$CancelPickupDialog$4.onReasonSelected((CancelReason) this.first, (l1_2) this.second);
            }
            case 1: {
                // For kinds 1 and 2, first is a zd.c_2 and second the TransactionRef or
                // PickupSlot.
                return PickupScreenKt$CompletedSection$2.openTransaction((zd.c_2) this.first, (TransactionRef) this.second);
            }
            case 2: {
                return PickupScreenKt$ScheduleSection$1$2.acceptSlotId((zd.c_2) this.first, (PickupSlot) this.second);
            }
            default: {
                return PickupScreenKt$ScheduleSection$1$2.proposeDrafts((zd.e_2) this.first, (m2.q_2) this.second);
            }
        }
    }
}
