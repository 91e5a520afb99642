/*
 * Closes over three l1_2 states and forwards them in the same order, together with the invoke
 * argument. Variant 0 sends them to onPositioned, and any other variant sends them to
 * onFrameAnalyzed.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import app.callbacks2.l1_2;

public final class CaptureFrameHandler implements zd.c_2 {
    // Picks which lambda body invoke runs.
    public final int variant;
    public final l1_2 firstState;
    public final l1_2 secondState;
    public final l1_2 thirdState;

    public CaptureFrameHandler(l1_2 firstState, l1_2 secondState, l1_2 thirdState, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    /**
     * The argument's type depends on the branch: u2.a_2 for variant 0 and FrameResult otherwise.
     * Passing the other type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                return CaptureScreenKt$CaptureScreen$8$2$1.onPositioned(this.firstState, this.secondState, this.thirdState, (u2.a_2) value);
            default:
                return CaptureScreenKt.onFrameAnalyzed(this.firstState, this.secondState, this.thirdState, (FrameResult) value);
        }
    }
}
