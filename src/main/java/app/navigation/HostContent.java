/*
 * Holds a composable body chosen by index, sharing one class for two uses. Index 0 casts
 * backDispatcher to s9_2 and passes it to w7_2.n with flag 6, unless the skip test applies. Any
 * other index ignores backDispatcher. It computes shouldCompose and forceFlag from changedArg,
 * asks composer2.U, and then calls X. Because the cast happens only in branch 0, a non-s9_2 value
 * fails only when index is 0.
 */
package app.navigation;

import u1.s9_2;
import u1.w7_2;

public final class HostContent implements ld.e_2 {
    public final int index;
    public final Object backDispatcher;

    public HostContent(int index, Object backDispatcher) {
        this.index = index;
        this.backDispatcher = backDispatcher;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (index) {
            case 0: {
                y1.m_2 composer = (y1.m_2) composerArg;
                y1.q_2 skippingComposer;
                if ((((Number) changedArg).intValue() & 3) == 2 && (skippingComposer = (y1.q_2) composer).G()) {
                    skippingComposer.X();
                } else {
                    w7_2.n((s9_2) backDispatcher, null, null, composer, 6);
                }
                return yc.q_2.a;
            }
            default: {
                y1.m_2 composer = (y1.m_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                // With changed set to 2 or 6, shouldCompose is false; with changed set to 3,
                // shouldCompose is true and forceFlag is 1.
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                y1.q_2 composer2 = (y1.q_2) composer;
                if (composer2.U(forceFlag, shouldCompose)) {
                    throw null;
                }
                composer2.X();
                return yc.q_2.a;
            }
        }
    }
}
