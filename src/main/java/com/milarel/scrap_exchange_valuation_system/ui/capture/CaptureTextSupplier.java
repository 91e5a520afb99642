/*
 * Defers a call to one of two text functions until invoke runs, using a captured flag, value and
 * l1_2 state. Variant 0 treats value as a String and calls captureText, while any other variant
 * treats it as a k1_2 and calls statusText.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import app.callbacks2.k1_2;
import app.callbacks2.l1_2;

public final class CaptureTextSupplier implements zd.a_2 {
    // Picks which lambda body invoke runs.
    public final int variant;
    public final boolean flag;
    public final Object value;
    public final l1_2 state;

    public CaptureTextSupplier(boolean flag, Object value, l1_2 state, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CaptureScreenKt$CaptureScreen$8$10$1$2$1.captureText$lambda$21$lambda$15$lambda$14(this.flag, (String) this.value, this.state);
            default:
                return CaptureScreenKt.statusText(this.flag, (k1_2) this.value, this.state);
        }
    }
}
