/*
 * Bridges a one-argument callback to one of two functions. Variant 0 casts the target to zd.a_2
 * and the argument to u2.a_2 for handleTap. Any other variant casts them to j3_2 and b0_2 for
 * applyFloatLayer.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import app.callbacks2.j3_2;

import v2.b0_2;

public final class ShutterActionHandler implements zd.c_2 {
    // Picks which lambda body invoke runs.
    public final int variant;
    public final Object target;

    public ShutterActionHandler(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                return CaptureScreenKt$ShutterButton$2$1.handleTap$lambda$20((zd.a_2) this.target, (u2.a_2) value);
            default:
                return SmartCaptureScreenKt.applyFloatLayer$lambda$5((j3_2) this.target, (b0_2) value);
        }
    }
}
