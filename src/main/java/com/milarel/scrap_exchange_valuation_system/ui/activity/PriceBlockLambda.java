/*
 * Holds the captured arguments of either the goal dialog or the payment-received dialog. When
 * invoked with a ComposeContext and a boxed changed int, it forwards those arguments unchanged to
 * whichever dialog the selector names.
 */
package com.milarel.scrap_exchange_valuation_system.ui.activity;

import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupScreenKt;

import callbacks.Action;
import callbacks.Callback1;
import callbacks.Callback2;
import runtime.ComposeContext;

public final class PriceBlockLambda implements Callback2 {
    // Picks which composable this instance re-invokes.
    public final int selector;
    /**
     * Boxed Double, so it can be null; it is handed to the callee as is, with no check here.
     */
    public final Double price;
    public final boolean enabled;
    public final Callback1 callback;
    public final Action content;
    public final int changedBits;

    public PriceBlockLambda(Double price, boolean enabled, Callback1 callback, Action content, int changedBits, int selector) {
        this.selector = selector;
        this.price = price;
        this.enabled = enabled;
        this.callback = callback;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (selector) {
            case 0: {
                ComposeContext composer = (ComposeContext) composerObj;
                // The changed value must be a non-null Integer, or the unboxing cast throws.
                int changed = (Integer) changedObj;
                return ActivityComponentsKt.renderGoalDialog(price, enabled, callback, content, changedBits, composer, changed);
            }
            // Any selector other than 0, not just 1, reaches the payment dialog.
            default: {
                ComposeContext composer = (ComposeContext) composerObj;
                int changed = (Integer) changedObj;
                return PickupScreenKt.PaymentReceivedDialog2(price, enabled, callback, content, changedBits, composer, changed);
            }
        }
    }
}
