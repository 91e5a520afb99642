/*
 * Wraps a near-end-of-list check on a captured list state as a no-argument supplier, using the
 * question screen's check for kind 0 and the story screen's check otherwise.
 */
package com.milarel.scrap_exchange_valuation_system.ui.learn;

import ld.Function0;

public final class BooleanStateSupplier implements Function0 {
    // Selects which screen checks the list position.
    public final int kind;
    public final b1.c0_2 listState;

    public BooleanStateSupplier(b1.c0_2 listState, int kind) {
        this.kind = kind;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        boolean result;
        switch (kind) {
            case 0:
                result = QaScreensKt.isNearListEnd(listState);
                break;
            default:
                result = StoryScreensKt.isNearListEnd(listState);
                break;
        }
        // The boolean is boxed on return because invoke's result type is Object.
        return result;
    }
}
