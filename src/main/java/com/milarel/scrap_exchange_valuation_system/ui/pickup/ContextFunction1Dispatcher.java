/*
 * Adapts a Boolean callback into a call on one of two PickupScreenKt functions, using the Context,
 * ToolRowState and ActivityState captured at construction. The constructor used fixes the
 * selector. The one taking an ActivityState callback sets 0 and routes to
 * requestLocationPermission, and the one taking a Function1 sets 1 and routes to
 * verificationFormBlock. The callback field is typed Object so it can hold either kind, and
 * invoke() casts it back to match the selector.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup;

import android.content.Context;

import app.backpress.ToolRowState;
import app.callbacks2.ActivityState;
import functions.Function1;

public final class ContextFunction1Dispatcher implements Function1 {

    // Chooses which of the bundled lambda bodies invoke() runs.
    public final int selector;

    public final Context context;

    /**
     * Holds an ActivityState when selector is 0 and a Function1 when it is 1. The field is final
     * and set only by the two constructors, so the cast in invoke() matches.
     */
    public final Object callback;

    public final ToolRowState launcher;

    public final ActivityState state;

    public ContextFunction1Dispatcher(Context context, ToolRowState launcher, ActivityState state, ActivityState callback) {
        this.selector = 0;
        this.context = context;
        this.launcher = launcher;
        this.state = state;
        this.callback = callback;
    }

    public ContextFunction1Dispatcher(Context context, Function1 callback, ToolRowState launcher, ActivityState state) {
        this.selector = 1;
        this.context = context;
        this.callback = callback;
        this.launcher = launcher;
        this.state = state;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (selector) {
            case 0:
                {
                    ActivityState onAllGranted = (ActivityState) callback;
                    // Unboxing means a null receiver throws NullPointerException before the
                    // handler is reached.
                    boolean permissionDeniedPermanently = ((Boolean) receiver).booleanValue();
                    return PickupScreenKt.requestLocationPermission(context, launcher, state, onAllGranted, permissionDeniedPermanently);
                }
            default:
                {
                    Function1 content = (Function1) callback;
                    boolean receipt = ((Boolean) receiver).booleanValue();
                    return PickupScreenKt.verificationFormBlock(context, content, launcher, state, receipt);
                }
        }
    }
}
