/*
 * Wraps a Pickup into a Function0 whose invoke() passes it to verificationForm when the selector
 * is 0 and to rememberVerificationFormState for any other value. The pickup is held in a final
 * field set at construction.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import functions.Function0;

import com.milarel.scrap_exchange_valuation_system.data.model.Pickup;

public final class PickupFunction0Section implements Function0 {

    // Chooses which of the bundled lambda bodies invoke() runs.
    public final int selector;

    public final Pickup pickup;

    /**
     * The selector comes second here, after the pickup.
     */
    public PickupFunction0Section(Pickup pickup, int selector) {
        this.selector = selector;
        this.pickup = pickup;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return PickupScreenKt.verificationForm(pickup);
            default:
                return PickupScreenKt.rememberVerificationFormState(pickup);
        }
    }
}
