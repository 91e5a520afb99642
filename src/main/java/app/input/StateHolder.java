/*
 * Pairs a float state that starts at 0.0f with an AtomicReference that starts empty; neither field
 * is replaced after construction.
 */
package app.input;

import app.callbacks2.MutableFloatState;

import java.util.concurrent.atomic.AtomicReference;

public final class StateHolder {
    public final MutableFloatState floatState;
    public final AtomicReference pendingRef;

    public StateHolder() {
        this.pendingRef = new AtomicReference(null);
        this.floatState = new MutableFloatState(0.0f);
    }
}
