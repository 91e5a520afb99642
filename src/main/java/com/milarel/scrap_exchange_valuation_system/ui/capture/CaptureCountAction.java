/*
 * Binds one x_2 target to either guidanceError or uiError from the same enclosing screen, choosing
 * between them by variant each time invoke runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import app.viewmodel.x_2;

public final class CaptureCountAction implements zd.a_2 {
    // Picks which lambda body invoke runs.
    public final int variant;
    public final x_2 target;

    /**
     * Arguments arrive as target then variant, the reverse of the field order.
     */
    public CaptureCountAction(x_2 target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CaptureScreenKt$CaptureScreen$8$8$1.guidanceError$lambda$76$lambda$75(this.target);
            default:
                return CaptureScreenKt$CaptureScreen$8$8$1.uiError$lambda$76$lambda$75(this.target);
        }
    }
}
