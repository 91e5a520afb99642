/*
 * Captures a FavoritesCountLambda and three further values so a no-argument callback can run one
 * of two verification-form routines. The constructor chosen sets the selector. The one with a
 * leading Function1 sets 0 and calls clearScaleCapture, while the one with four state values sets
 * 1 and calls resetVerificationForm. The shared quaternary field carries either the Function1 or
 * the fourth ActivityState and is cast back in invoke().
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import app.callbacks2.ActivityState;
import favorites.FavoritesCountLambda;
import functions.Function0;
import functions.Function1;

public final class PickupFunction0Dispatcher implements Function0 {

    // Chooses which of the bundled lambda bodies invoke() runs.
    public final int selector;

    public final FavoritesCountLambda primary;

    public final ActivityState secondary;

    public final ActivityState tertiary;

    /**
     * Typed Object because its content differs by constructor, and invoke() relies on the selector
     * to cast it correctly.
     */
    public final Object quaternary;

    public PickupFunction0Dispatcher(Function1 callback, ActivityState secondary, FavoritesCountLambda primary, ActivityState tertiary) {
        this.selector = 0;
        this.quaternary = callback;
        this.secondary = secondary;
        this.primary = primary;
        this.tertiary = tertiary;
    }

    public PickupFunction0Dispatcher(FavoritesCountLambda primary, ActivityState secondary, ActivityState tertiary, ActivityState quaternary) {
        this.selector = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                {
                    Function1 callback = (Function1) quaternary;
                    // The argument order here is callback, secondary, primary, tertiary, which
                    // differs from the constructor's parameter order.
                    return PickupScreenKt$VerificationForm$1$2.clearScaleCapture(callback, secondary, primary, tertiary);
                }
            default:
                {
                    ActivityState callback = (ActivityState) quaternary;
                    return PickupScreenKt$VerificationForm$1$2$7$1$1.resetVerificationForm(primary, secondary, tertiary, callback);
                }
        }
    }
}
