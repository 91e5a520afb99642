/*
 * Three two-argument callbacks. Each forwards the same captured Pickup, boolean, zd.e_2 and int,
 * plus invoke's c2.n_2 and Integer, to pickupProofSection, pickupProofCard or pickupProofContent.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import com.milarel.scrap_exchange_valuation_system.data.model.Pickup;

public final class PickupProofLambda implements zd.e_2 {
    public final int index;
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    public final zd.e_2 callback;
    public final Pickup pickup;
    public final boolean flag;

    /**
     * The boolean parameter callback is stored in flag, the zd.e_2 parameter value in callback,
     * and traceStack is the kind.
     */
    public PickupProofLambda(Pickup result, boolean callback, zd.e_2 value, int index, int traceStack) {
        this.kind = traceStack;
        this.pickup = result;
        this.flag = callback;
        this.callback = value;
        this.index = index;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                return PickupProofKt.pickupProofSection(this.pickup, this.flag, this.callback, this.index, (c2.n_2) composer, (Integer) changed);
            }
            case 1: {
                return PickupProofKt.pickupProofCard(this.pickup, this.flag, this.callback, this.index, (c2.n_2) composer, (Integer) changed);
            }
            default: {
                return PickupProofKt.pickupProofContent(this.pickup, this.flag, this.callback, this.index, (c2.n_2) composer, (Integer) changed);
            }
        }
    }

}
