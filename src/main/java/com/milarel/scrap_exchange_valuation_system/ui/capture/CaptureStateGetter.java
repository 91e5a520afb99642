/*
 * Binds a single l1_2 state to one of nine no-argument actions, such as resetting capture state,
 * showing or hiding an overlay, clearing a result, or opening and closing a sheet. Whichever
 * action variant selects receives the same state object, and its result is returned as is.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import app.callbacks2.l1_2;

public final class CaptureStateGetter implements zd.a_2 {
    // Picks which lambda body invoke runs.
    public final int variant;
    public final l1_2 state;

    public CaptureStateGetter(int variant, l1_2 state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CaptureScreenKt$CaptureScreen$8$10.resetCaptureState(this.state);
            case 1:
                return ImageCropperScreenKt$ImageCropperScreen$4$4$1.onPrimaryAction(this.state);
            case 2:
                return ImageCropperScreenKt$ImageCropperScreen$4$4$1.onSecondaryAction(this.state);
            case 3:
                return SmartCaptureScreenKt$SmartCaptureScreen$1$2.onDismiss(this.state);
            case 4:
                return CaptureScreenKt.showOverlay(this.state);
            case 5:
                return CaptureScreenKt.hideOverlay(this.state);
            case 6:
                return CaptureScreenKt.clearResult(this.state);
            case 7:
                return SmartCaptureScreenKt.openSheet(this.state);
            // Variant 8 and any value outside 0 to 7 run closeSheet.
            default:
                return SmartCaptureScreenKt.closeSheet(this.state);
        }
    }
}
