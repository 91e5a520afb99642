/*
 * A single-argument callback over three a1_2 states. Id 0 passes them with a b_2 input to
 * tapToFocus, and any other id passes them with a FrameResult to onFrameResult. Both calls receive
 * the states in constructor order, ahead of the runtime argument.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import ld.c_2;

import q2.b_2;

import y1.a1_2;

public final class TripleCaptureHandler implements c_2 {
    // Selects which wrapped call runs.
    public final int id;
    public final a1_2 firstState;
    public final a1_2 secondState;
    public final a1_2 thirdState;

    /**
     * The id is the fourth argument, and the three states are kept in the order given, which is
     * the order both calls receive them.
     */
    public TripleCaptureHandler(a1_2 mutableState, a1_2 mutableState2, a1_2 mutableState3, int i) {
        this.id = i;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return CaptureScreenKt$CaptureScreen$7$2$1.tapToFocus(this.firstState, this.secondState, this.thirdState, (b_2) obj);
            default:
                return CaptureScreenKt.onFrameResult(this.firstState, this.secondState, this.thirdState, (FrameResult) obj);
        }
    }
}
