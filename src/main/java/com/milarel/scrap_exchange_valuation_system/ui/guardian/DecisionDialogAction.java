/*
 * Forwards a stored zd.c_2 and l1_2 to one of two CaseScreensKt$DecisionDialog$1 functions when
 * invoked with no arguments.
 */
package com.milarel.scrap_exchange_valuation_system.ui.guardian;

import app.callbacks2.l1_2;

public final class DecisionDialogAction implements zd.a_2 {
    public final l1_2 state;
    public final zd.c_2 callback;
    public final int i;

    public DecisionDialogAction(zd.c_2 function1, l1_2 activityState, int i) {
        this.i = i;
        this.callback = function1;
        this.state = activityState;
    }

    @Override
    public final Object invoke() {
        // Selector 0 calls b; every other value calls c with the same two arguments.
        switch (this.i) {
            case 0:
                return CaseScreensKt$DecisionDialog$1.b(this.callback, this.state);
            default:
                return CaseScreensKt$DecisionDialog$1.c(this.callback, this.state);
        }
    }
}
