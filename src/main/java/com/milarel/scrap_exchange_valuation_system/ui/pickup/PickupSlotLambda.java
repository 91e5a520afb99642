/*
 * Five two-argument callbacks. Each forwards one captured Pickup and int, plus invoke's c2.n_2 and
 * Integer, to a content builder chosen by kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import com.milarel.scrap_exchange_valuation_system.data.model.Pickup;

public final class PickupSlotLambda implements zd.e_2 {
    // Selects which of the bundled lambda bodies runs.
    public final int kind;
    public final Pickup pickup;
    public final int index;

    /**
     * The vm parameter is the Pickup, and id is the kind.
     */
    public PickupSlotLambda(Pickup vm, int index, int id) {
        this.kind = id;
        this.pickup = vm;
        this.index = index;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Kinds 0 to 2 call builders in PickupProofKt. Kind 3 calls pickupSectionContent, and
        // every other kind calls pickupCardContent, both in PickupScreenKt.
        switch (this.kind) {
            case 0: {
                return PickupProofKt.pickupInfoContent(this.pickup, this.index, (c2.n_2) composer, (Integer) changed);
            }
            case 1: {
                return PickupProofKt.pickupDetailsContent(this.pickup, this.index, (c2.n_2) composer, (Integer) changed);
            }
            case 2: {
                return PickupProofKt.pickupSummaryContent(this.pickup, this.index, (c2.n_2) composer, (Integer) changed);
            }
            case 3: {
                return PickupScreenKt.pickupSectionContent(this.pickup, this.index, (c2.n_2) composer, (Integer) changed);
            }
            default: {
                return PickupScreenKt.pickupCardContent(this.pickup, this.index, (c2.n_2) composer, (Integer) changed);
            }
        }
    }
}
