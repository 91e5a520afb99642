/*
 * Switches off a back callback in one of two ways. Kind 0 treats it as a BackPressCallback and
 * sets false on its two holders directly. Any other kind calls
 * CoroutineBackCallback.setEnabled(false), which can also cancel a running job.
 */
package app.launcher;

import c.b0_2;

// Turns off the wrapped back callback.
public final class BackCallbackDisabler {
    public final int kind;
    public final e.b_2 callback;

    /**
     * source is not stored; only the callback and the kind are kept.
     */
    public BackCallbackDisabler(x5.e_2 source, e.b_2 backCallback, int i) {
        this.kind = i;
        this.callback = backCallback;
    }

    public final void disable() {
        int i = this.kind;
        e.b_2 current = this.callback;
        switch (i) {
            case 0:
                e.b_2 pressCallback = (BackPressCallback) current;
                ((b0_2) pressCallback.a_3).e(false);
                ((e.a_2) pressCallback.b).f(false);
                return;
            default:
                ((CoroutineBackCallback) current).setEnabled(false);
                return;
        }
    }
}
