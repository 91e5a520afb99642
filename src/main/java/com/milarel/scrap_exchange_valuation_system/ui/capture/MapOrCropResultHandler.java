/*
 * Routes one runtime result into one of four handlers that share the same a1_2 state. The result
 * can be a permission Map, an l_2 size, an unboxed Boolean, or a FrameResult for any id above 2.
 * The incoming object is cast to the type of the chosen case.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import java.util.Map;

import g4.l_2;

import ld.c_2;

import y1.a1_2;

public final class MapOrCropResultHandler implements c_2 {
    // Selects which wrapped call runs.
    public final int id;
    public final a1_2 state;

    public MapOrCropResultHandler(int i, a1_2 mutableState) {
        this.id = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return CaptureScreenKt.onPermissionResult(this.state, (Map) obj);
            case 1:
                return ImageCropperScreenKt.onContainerSizeChanged(this.state, (l_2) obj);
            case 2:
                // booleanValue() throws NullPointerException if the incoming object is null.
                return SmartCaptureScreenKt.CapturingPhase2(this.state, ((Boolean) obj).booleanValue());
            default:
                return SmartCaptureScreenKt.onCaptureFrameResult(this.state, (FrameResult) obj);
        }
    }
}
