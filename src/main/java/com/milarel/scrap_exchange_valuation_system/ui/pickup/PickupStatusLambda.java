/*
 * Two two-argument callbacks. They pass a captured PickupStatus, an o2.r_2 and two ints, plus
 * invoke's c2.n_2 and Integer, to statusContent for kind 0 or to statusRowContent otherwise.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import com.milarel.scrap_exchange_valuation_system.data.model.PickupStatus;

public final class PickupStatusLambda implements zd.e_2 {
    public final int secondInt;
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    public final o2.r_2 pickup;
    public final PickupStatus status;
    public final int firstInt;

    /**
     * modifier is stored in the field named pickup, id in firstInt and secondValue in secondInt,
     * and value is the kind.
     */
    public PickupStatusLambda(PickupStatus status, o2.r_2 modifier, int id, int secondValue, int value) {
        this.kind = value;
        this.status = status;
        this.pickup = modifier;
        this.firstInt = id;
        this.secondInt = secondValue;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                return PickupComponentsKt.statusContent(this.status, this.pickup, this.firstInt, this.secondInt, (c2.n_2) composer, (Integer) changed);
            }
            default: {
                return PickupComponentsKt.statusRowContent(this.status, this.pickup, this.firstInt, this.secondInt, (c2.n_2) composer, (Integer) changed);
            }
        }
    }

}
