/*
 * A single-argument callback holding one target. Id 0 treats the target as an a_2 and passes it,
 * with the incoming b_2, to triggerClick. Any other id treats it as a CircularNetAnalyzer and
 * passes it, with an i0_2, to onDisposeAnalyzer.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import ld.a_2;
import ld.c_2;

import q2.b_2;

import y1.i0_2;

public final class ShutterHandler implements c_2 {
    // Selects which wrapped call runs.
    public final int id;
    public final Object target;

    public ShutterHandler(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // The target's expected type depends entirely on id, so the constructor's id and object
        // must be chosen together.
        switch (this.id) {
            case 0:
                return CaptureScreenKt$ShutterButton$2$1.triggerClick((a_2) this.target, (b_2) obj);
            default:
                return CaptureScreenKt.onDisposeAnalyzer((CircularNetAnalyzer) this.target, (i0_2) obj);
        }
    }
}
