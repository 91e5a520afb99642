/*
 * Two no-argument callbacks that pass the captured zd.c_2 and l1_2 to confirmDestructive for kind
 * 0 or to confirmPrimary for any other kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import app.callbacks2.l1_2;

public final class PickupReasonThunk
        implements zd.a_2 {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    public final zd.c_2 callback;
    public final l1_2 state;
    /**
     * The deviceId parameter is stored as state, and value2 is the kind.
     */
    public PickupReasonThunk(zd.c_2 value, l1_2 deviceId, int value2) {
        this.kind = value2;
        this.callback = value;
        this.state = deviceId;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                return PickupScreenKt$ReasonDialog$2.confirmDestructive(this.callback, this.state);
            }
            default: {
                return PickupScreenKt$ReasonDialog$2.confirmPrimary(this.callback, this.state);
            }
        }
    }
}
