/*
 * Three two-argument callbacks; invoke casts both of its arguments and the two captured objects to
 * the types the chosen body needs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.ConfirmPickupRequest;

import app.viewmodel.PickupViewModel;

public final class PickupConfirmLambda implements zd.e_2 {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    public final Object first;
    public final Object second;

    public PickupConfirmLambda(int id, Object firstValue, Object secondValue) {
        this.kind = id;
        this.first = firstValue;
        this.second = secondValue;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0: {
                // Passes the captured zd.c_2 and PickupViewModel, together with invoke's
                // ConfirmPickupRequest and zd.a_2, to confirmPickup.
                return PickupScreenKt$PickupContent$2$1$7.confirmPickup((zd.c_2) this.first, (PickupViewModel) this.second, (ConfirmPickupRequest) arg1, (zd.a_2) arg2);
            }
            case 1: {
                // Kind 1 takes an Integer and a String, while any other kind takes two Longs with
                // a captured m2.q_2; second is an l1_2 in both.
                return PickupScreenKt.onItemSelected((zd.f_2) this.first, (l1_2) this.second, (Integer) arg1, (String) arg2);
            }
            default: {
                return PickupScreenKt.onRangeSelected((m2.q_2) this.first, (l1_2) this.second, (Long) arg1, (Long) arg2);
            }
        }
    }
}
