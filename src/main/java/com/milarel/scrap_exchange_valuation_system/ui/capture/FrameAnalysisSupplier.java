/*
 * Delays one of four single-target calls until invoke runs: scaleBitmapToGuessJpeg on a Bitmap,
 * prepareAndEncode on a b1_2, getCapturePhase on a d.m_2, or runTask on a SmartCaptureViewModel.
 * The target is stored as Object and cast only when the chosen branch runs, so a wrong type fails
 * there.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import android.graphics.Bitmap;

import b0.b1_2;

public final class FrameAnalysisSupplier implements zd.a_2 {
    // Picks which lambda body invoke runs.
    public final int variant;
    public final Object target;

    public FrameAnalysisSupplier(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return FrameQualityAnalyzer.scaleBitmapToGuessJpeg((Bitmap) this.target);
            case 1:
                return FrameQualityAnalyzer.prepareAndEncode$lambda$6((b1_2) this.target);
            case 2:
                return SmartCaptureScreenKt.getCapturePhase$lambda$15((d.m_2) this.target);
            default:
                return SmartCaptureViewModel.runTask((SmartCaptureViewModel) this.target);
        }
    }
}
