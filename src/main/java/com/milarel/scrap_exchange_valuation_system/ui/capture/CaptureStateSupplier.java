/*
 * Holds five captured values for one of two no-argument calls. Id 0 passes them to
 * resetCaptureAndShowScaleSheet, and any other id passes them to onCaptureRequested. The fields
 * are untyped so both calls can share them, and each case casts them by position to its own
 * parameter types.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import android.content.Context;

import app.camera.b1_2;

import i2.q_2;

import app.viewmodel.x_2;

import ld.a_2;
import ld.c_2;

import vd.u_2;

import y1.a1_2;

public final class CaptureStateSupplier implements a_2 {
    // Selects which wrapped call runs.
    public final int id;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * The id comes last, after the five values.
     */
    public CaptureStateSupplier(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return CaptureScreenKt$CaptureScreen$7$13.resetCaptureAndShowScaleSheet((x_2) this.first, (q_2) this.second, (a1_2) this.third, (a1_2) this.fourth, (a1_2) this.fifth);
            default:
                return SmartCaptureScreenKt.onCaptureRequested((SmartCaptureUiState) this.first, (u_2) this.second, (Context) this.third, (b1_2) this.fourth, (c_2) this.fifth);
        }
    }
}
