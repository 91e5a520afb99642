/*
 * Routes a single-argument invoke to one of five capture-screen callbacks, casting the two stored
 * Objects and the incoming argument to that callback's types. The two constructors fill the slots
 * in opposite order, so the variants read first and second differently.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import app.callbacks2.l1_2;
import app.callbacks2.q0_2;

import com.milarel.scrap_exchange_valuation_system.data.model.CaptureAngle;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;

/** One-argument callback shared by the capture screens; [variant] picks the target. */
public final class CaptureStepInvoker implements zd.c_2 {
    public final int variant;
    public final Object first;
    public final Object second;

    public CaptureStepInvoker(int index, Object context, Object binding) {
        variant = index;
        first = context;
        second = binding;
    }

    @Override
    public final Object invoke(Object effect) {
        switch (variant) {
            case 0:
                // Variants 0 to 2 pass first then second; variants 3 and above pass second then
                // first, matching the constructor that stores its leading argument in second.
                return CaptureScreenKt.onBindingChanged((l1_2) first, (l1_2) second, (LiveBinding) effect);
            case 1:
                return SmartCaptureScreenKt.disposableFrameAnalyzer((FrameQualityAnalyzer) first, (ExecutorService) second, (q0_2) effect);
            case 2:
                return SmartCaptureScreenKt.imagePreviewRowItems((List) first, (CaptureAngle) second, (f1.u_2) effect);
            case 3:
                return SmartCaptureScreenKt.onMaterialKeySelected((SmartCaptureViewModel) second, (l1_2) first, (String) effect);
            default:
                return SmartCaptureScreenKt.onCapturedFileSaved((zd.c_2) second, (l1_2) first, (File) effect);
        }
    }

    /**
     * Serves variants 3 and 4: the leading argument lands in second and the l1_2 in first.
     */
    public CaptureStepInvoker(Object out, l1_2 previewView, int value) {
        variant = value;
        second = out;
        first = previewView;
    }
}
