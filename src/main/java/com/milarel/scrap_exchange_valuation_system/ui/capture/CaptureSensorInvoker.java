/*
 * Holds three untyped values and, when invoke receives a q0_2, casts them for one of three effect
 * functions. These are a sensor listener taking j1_2 holders, an analyzer disposable, or the
 * smart-capture sensor listener taking l1_2 holders.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import android.hardware.SensorManager;

import app.callbacks2.j1_2;
import app.callbacks2.l1_2;
import app.callbacks2.q0_2;

import java.util.concurrent.ExecutorService;

import app.viewmodel.x_2;

/** Effect callback for sensor listeners and the frame analyzer; [variant] picks the target. */
public final class CaptureSensorInvoker implements zd.c_2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Types are not checked here: a value that does not match the chosen variant only fails with
     * ClassCastException once invoke runs. Any variant above 1 behaves like 2.
     */
    public CaptureSensorInvoker(Object sensorManager, Object initial, Object setter, int latest) {
        variant = latest;
        first = sensorManager;
        second = initial;
        third = setter;
    }

    @Override
    public final Object invoke(Object scope) {
        switch (variant) {
            case 0:
                return CaptureScreenKt.registerSensorListener((SensorManager) first, (j1_2) second, (j1_2) third, (q0_2) scope);
            case 1:
                return CaptureScreenKt.createAnalyzerDisposable((FrameQualityAnalyzer) first, (ExecutorService) second, (x_2) third, (q0_2) scope);
            default:
                return SmartCaptureScreenKt.sensorListenerEffect((SensorManager) first, (l1_2) second, (l1_2) third, (q0_2) scope);
        }
    }
}
