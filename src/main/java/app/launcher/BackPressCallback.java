/*
 * Back callback whose l override runs onBack, so onBack must be assigned before l is called.
 */
package app.launcher;

import w9.e8_2;

public final class BackPressCallback extends e.b_2 {
    public ld.a_2 onBack;

    @Override
    public final void l() {
        this.onBack.invoke();
    }

    public BackPressCallback(e8_2 state) {
        super(state);
    }
}
