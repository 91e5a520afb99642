/*
 * Captures everything a camera-preview builder needs except the Android Context, which arrives
 * later as the single argument of invoke. The stored lifecycle x_2, x0_2, camera provider, two
 * l1_2 holders, executor and frame analyzer are forwarded unchanged. The context goes last, to
 * either the smart-capture builder or the listing builder.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import android.content.Context;

import androidx.lifecycle.x_2;

import b0.x0_2;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingCameraKt;

import java.util.concurrent.ExecutorService;

/** Builds the camera preview for a context; [variant] picks which screen's factory runs. */
public final class CaptureContextInvoker implements zd.c_2 {
    public final int variant;
    public final x_2 registry;
    public final x0_2 facing;
    public final b0.j0_2 cameraProvider;
    public final l1_2 previewView;
    public final ExecutorService captureExecutor;
    public final FrameQualityAnalyzer frameAnalyzer;
    public final l1_2 latestCoords;

    public CaptureContextInvoker(x_2 registry, x0_2 facing, b0.j0_2 cameraProvider, l1_2 previewView, ExecutorService captureExecutor, FrameQualityAnalyzer frameAnalyzer, l1_2 latestCoords, int value) {
        // 0 picks SmartCaptureScreenKt.buildCameraPreview; any other value picks
        // ListingCameraKt.buildCameraPreview, so both screens share this one class.
        variant = value;
        this.registry = registry;
        this.facing = facing;
        this.cameraProvider = cameraProvider;
        this.previewView = previewView;
        this.captureExecutor = captureExecutor;
        this.frameAnalyzer = frameAnalyzer;
        this.latestCoords = latestCoords;
    }

    @Override
    public final Object invoke(Object value) {
        switch (variant) {
            case 0:
                {
                    l1_2 onError = latestCoords;
                    // The argument is cast to Context, so passing anything else fails with
                    // ClassCastException before either builder runs.
                    Context context = (Context) value;
                    return SmartCaptureScreenKt.buildCameraPreview(registry, facing, cameraProvider, previewView, captureExecutor, frameAnalyzer, onError, context);
                }
            default:
                {
                    l1_2 onError = latestCoords;
                    Context context = (Context) value;
                    return ListingCameraKt.buildCameraPreview(registry, facing, cameraProvider, previewView, captureExecutor, frameAnalyzer, onError, context);
                }
        }
    }
}
