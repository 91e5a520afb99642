/*
 * Turns four two-argument static helpers into single-argument callbacks. The constructor captures
 * first and second, and invoke(obj) appends the runtime argument as the last parameter of the call
 * that id selects. Ids above 2 all reach createCircularNetEffect.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import com.milarel.scrap_exchange_valuation_system.data.model.CaptureAngle;

import java.util.List;
import java.util.concurrent.ExecutorService;

import app.config.u_2;

import ld.c_2;

import q2.b_2;

import y1.a1_2;
import y1.i0_2;

public final class CaptureHandler implements c_2 {
    // Selects which wrapped call runs.
    public final int id;
    public final Object first;
    public final Object second;

    public CaptureHandler(int i, Object obj, Object obj2) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        // The runtime argument is expected to be a b_2 for id 0, a u_2 for id 1, a String for id 2
        // and an i0_2 otherwise. The stored pair is cast to the chosen call's parameter types in
        // the same way.
        switch (this.id) {
            case 0:
                return ImageCropperScreenKt$ImageCropperScreen$3$3$1.updateActiveHandle((q2.c_2) this.first, (a1_2) this.second, (b_2) obj);
            case 1:
                return SmartCaptureScreenKt.captureAnglePhase((List) this.first, (CaptureAngle) this.second, (u_2) obj);
            case 2:
                return SmartCaptureScreenKt.bindCaptureAction((SmartCaptureViewModel) this.first, (a1_2) this.second, (String) obj);
            default:
                return SmartCaptureScreenKt.createCircularNetEffect((CircularNetAnalyzer) this.first, (ExecutorService) this.second, (i0_2) obj);
        }
    }
}
