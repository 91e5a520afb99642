/*
 * Routes a single argument to one of eighteen one-argument functions chosen by variant. No other
 * state is captured, so two instances with the same variant behave identically. Each branch casts
 * the argument to the type its function takes and returns that function's result unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import b0.y0_2;

import v2.b0_2;

import v3.z;

public final class CaptureCallbackDispatcher implements zd.c_2 {
    // Picks which lambda body invoke runs.
    public final int variant;

    public CaptureCallbackDispatcher(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                return ComposableSingletons$ScanHintBannerKt$1.applyBannerSemantics((z) value);
            case 1:
                return CapturedPhotoKt.onCaptureError((y0_2) value);
            case 2:
                return FrameQualityAnalyzer.ignoreBytes$lambda$0((byte[]) value);
            // Variants 3 through 8 each pass a FrameMetrics to a separate FrameQualityTracker
            // check: isTooDark, isTooBright, isGlaring, isMoving, isSoft and isFlatCenter.
            case 3:
                return FrameQualityTracker.isTooDark((FrameMetrics) value);
            case 4:
                return FrameQualityTracker.isTooBright((FrameMetrics) value);
            case 5:
                return FrameQualityTracker.isGlaring((FrameMetrics) value);
            case 6:
                return FrameQualityTracker.isMoving((FrameMetrics) value);
            case 7:
                return FrameQualityTracker.isSoft((FrameMetrics) value);
            case 8:
                return FrameQualityTracker.isFlatCenter((FrameMetrics) value);
            case 9:
                return ImageCropperScreenKt.setCropSemantics((z) value);
            case 10:
                return LiveCameraKt.applyGuessSemantics((z) value);
            case 11:
                return ScanHintBannerKt.applyScanHintSemantics((x0.k) value);
            case 12:
                return SmartCaptureScreenKt.handleCapturedBytes((byte[]) value);
            // Variants 13 and 14 both take an Integer and differ only in which phase function
            // receives it.
            case 13:
                return SmartCaptureScreenKt.capturingPhaseIndex((Integer) value);
            case 14:
                return SmartCaptureScreenKt.capturingPhase((Integer) value);
            case 15:
                return SmartCaptureScreenKt.applyCaptureOverlayGraphicsLayer((b0_2) value);
            case 16:
                return SmartCaptureScreenKt.analyzingContentTransform((x0.k) value);
            // Variant 17 and every value outside 0 to 16 land here and treat the argument as a
            // v3.z.
            default:
                return SmartCaptureScreenKt.showLiveGuessChip((z) value);
        }
    }
}
