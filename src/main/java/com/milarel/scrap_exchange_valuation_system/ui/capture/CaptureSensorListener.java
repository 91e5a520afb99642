/*
 * Runs one of three setup calls on the argument it is given: registering a level sensor,
 * registering a sensor effect, or building a camera preview. The three stored objects are untyped
 * and are cast per kind, so the constructor's arguments must match the kind chosen.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import android.content.Context;
import android.hardware.SensorManager;

import androidx.lifecycle.v_2;

import app.camera.b1_2;
import app.camera.m0_2;

import y1.a1_2;
import y1.i0_2;
import y1.y0_2;

public final class CaptureSensorListener implements ld.c_2 {
    // 0 and the default register sensors; 1 builds the camera preview.
    public final int kind;

    /**
     * A SensorManager unless kind is 1, in which case a v_2.
     */
    public final Object manager;
    /**
     * state and scope are y0_2 for kind 0, a1_2 for other non-1 kinds, and b1_2 and m0_2 for kind
     * 1.
     */
    public final Object state;
    public final Object scope;

    public CaptureSensorListener(Object manager, Object state, Object scope, int kind) {
        this.kind = kind;

        this.manager = manager;
        this.state = state;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        // For kinds other than 1, the argument is cast to i0_2, and for kind 1 to a Context.
        if (kind == 0) {
            return CaptureScreenKt.registerLevelSensor((SensorManager) this.manager, (y0_2) this.state, (y0_2) this.scope, (i0_2) value);
        } else if (kind != 1) {
            return SmartCaptureScreenKt.registerSensorEffect((SensorManager) this.manager, (a1_2) this.state, (a1_2) this.scope, (i0_2) value);
        } else {
            return SmartCaptureScreenKt.createCameraPreview((v_2) this.manager, (b1_2) this.state, (m0_2) this.scope, (Context) value);
        }
    }

}
