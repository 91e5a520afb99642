/*
 * Wraps one stored argument and a choice among three no-argument calls. Ids 0 and 1 call
 * clearWarning or clearErrorBanner with the same x_2 target, and any other id forwards the target
 * to onCapturePhaseEvent.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import app.launcher.n_2;

import app.viewmodel.x_2;

import ld.a_2;

public final class CaptureArgSupplier implements a_2 {
    // Selects which wrapped call runs.
    public final int id;
    public final Object target;

    public CaptureArgSupplier(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Ids 0 and 1 expect target to be an x_2, and every other id expects an n_2.
        switch (this.id) {
            case 0:
                return CaptureScreenKt$CaptureScreen$7$8$1.clearWarning((x_2) this.target);
            case 1:
                return CaptureScreenKt$CaptureScreen$7$8$1.clearErrorBanner((x_2) this.target);
            default:
                return SmartCaptureScreenKt.onCapturePhaseEvent((n_2) this.target);
        }
    }
}
