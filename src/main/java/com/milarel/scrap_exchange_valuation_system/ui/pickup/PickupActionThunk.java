/*
 * Three no-argument callbacks that each pass the same captured zd.c_2 and PickupViewModel to a
 * pickup step helper.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import app.viewmodel.PickupViewModel;

public final class PickupActionThunk
        implements zd.a_2 {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    public final zd.c_2 action;
    public final PickupViewModel request;
    /**
     * The int argument is the kind and comes last.
     */
    public PickupActionThunk(zd.c_2 result, PickupViewModel value, int id) {
        this.kind = id;
        this.action = result;
        this.request = value;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                return PickupScreenKt$PickupContent$2$1$4.startTrip(this.action, this.request);
            }
            // Kind 1 and the default branch both call a markArrived, but on different holder
            // classes ($4 and $5), so the two kinds are not interchangeable.
            case 1: {
                return PickupScreenKt$PickupContent$2$1$4.markArrived(this.action, this.request);
            }
            default: {
                return PickupScreenKt$PickupContent$2$1$5.markArrived(this.action, this.request);
            }
        }
    }
}
