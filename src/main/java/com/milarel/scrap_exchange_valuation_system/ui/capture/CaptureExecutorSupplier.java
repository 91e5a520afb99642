/*
 * Defers creating an image analysis until invoke, passing the stored executor and frame analyzer
 * to one of two factories; nothing is cached here, so each invoke calls the factory again.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import java.util.concurrent.ExecutorService;

/** Creates the image analysis for a screen; [variant] picks which screen's factory runs. */
public final class CaptureExecutorSupplier implements zd.a_2 {
    public final int variant;
    public final ExecutorService executor;
    public final FrameQualityAnalyzer analyzer;

    public CaptureExecutorSupplier(ExecutorService exec, FrameQualityAnalyzer latest, int value) {
        variant = value;
        executor = exec;
        analyzer = latest;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            // 0 selects CaptureScreenKt.createSmallAnalysis; every other value selects the
            // smart-capture factory.
            case 0:
                return CaptureScreenKt.createSmallAnalysis(executor, analyzer);
            default:
                return SmartCaptureScreenKt.createImageAnalysis(executor, analyzer);
        }
    }
}
