/*
 * A single-argument dispatcher that holds only its id. The id picks one of fifteen static
 * functions across the scan-hint banner, the analyzer, the frame-quality tracker and the
 * smart-capture screen. Call sites therefore differ only by the int passed to the constructor.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import ld.c_2;

import app.render.c0_2;

import r3.z_2;

import app.anim.l_2;

public final class ScreenDispatcher implements c_2 {
    // Selects which wrapped call runs.
    public final int id;

    public ScreenDispatcher(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Ids 2 through 7 all take a FrameMetrics and go to FrameQualityTracker. Ids 1 and 9 both
        // take a byte array. Id 14, any larger id and any negative id land in
        // smartCaptureScreenState.
        switch (this.id) {
            case 0:
                return ComposableSingletons$ScanHintBannerKt$1.applySemantics((z_2) obj);
            case 1:
                return CircularNetAnalyzer.ignoreBytes((byte[]) obj);
            case 2:
                return FrameQualityTracker.isTooDark((FrameMetrics) obj);
            case 3:
                return FrameQualityTracker.isTooBright((FrameMetrics) obj);
            case 4:
                return FrameQualityTracker.isGlaring((FrameMetrics) obj);
            case 5:
                return FrameQualityTracker.isMoving((FrameMetrics) obj);
            case 6:
                return FrameQualityTracker.isBlurry((FrameMetrics) obj);
            case 7:
                return FrameQualityTracker.isFlat((FrameMetrics) obj);
            case 8:
                return ScanHintBannerKt.scanHintContentTransform((l_2) obj);
            case 9:
                return SmartCaptureScreenKt.discardBytes((byte[]) obj);
            case 10:
                // Ids 10 and 11 cast to Integer without unboxing, so a null argument reaches the
                // callee unchanged.
                return SmartCaptureScreenKt.capturingPhaseFirstIndex((Integer) obj);
            case 11:
                return SmartCaptureScreenKt.capturingPhaseSecondIndex((Integer) obj);
            case 12:
                return SmartCaptureScreenKt.liveGuessChip((z_2) obj);
            case 13:
                return SmartCaptureScreenKt.CaptureOverlay2((c0_2) obj);
            default:
                return SmartCaptureScreenKt.smartCaptureScreenState((l_2) obj);
        }
    }
}
