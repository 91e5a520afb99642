/*
 * Pairs one l1_2 state with an incoming result and hands both to one of six handlers; every branch
 * receives the state first and the result second. The variant decides how the result is cast: a
 * Map of permission results, a k4.l_2 cropper event, a Boolean, a FrameResult, a y0_2 failure or a
 * LiveBinding.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import b0.y0_2;

import app.callbacks2.l1_2;

import java.util.Map;

public final class CaptureResultHandler implements zd.c_2 {
    // Picks which lambda body invoke runs.
    public final int variant;
    public final l1_2 state;

    public CaptureResultHandler(int variant, l1_2 state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                return CaptureScreenKt.onPermissionsResult(this.state, (Map) value);
            case 1:
                return ImageCropperScreenKt.onCropperEvent(this.state, (k4.l_2) value);
            case 2:
                return SmartCaptureScreenKt.onPermissionResult(this.state, (Boolean) value);
            case 3:
                return SmartCaptureScreenKt.onFrameResult(this.state, (FrameResult) value);
            case 4:
                return SmartCaptureScreenKt.onCaptureFailure(this.state, (y0_2) value);
            default:
                return SmartCaptureScreenKt.onLiveBinding(this.state, (LiveBinding) value);
        }
    }
}
