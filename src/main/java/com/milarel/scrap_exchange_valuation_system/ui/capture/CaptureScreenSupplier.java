/*
 * Packages everything needed to run one of two no-argument actions, onCaptureClick or onApplyCrop.
 * The two constructors fix variant to 0 or 1, so only those values occur. Each constructor stores
 * its arguments in shared Object-typed fields, which invoke casts back to their original types.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import android.content.Context;

import b0.x0_2;

import app.callbacks2.k1_2;
import app.callbacks2.l1_2;

import je.z;

import app.viewmodel.x_2;

public final class CaptureScreenSupplier implements zd.a_2 {
    // Picks which lambda body invoke runs.
    public final int variant;
    public final Context context;
    public final z scope;
    /**
     * Holds the x0_2 capture under variant 0 or the ImageTransform under variant 1.
     */
    public final Object source;
    public final l1_2 firstState;
    public final l1_2 secondState;
    /**
     * Holds an m2.q_2 under variant 0 and a k1_2 under variant 1. The callback field likewise
     * holds an x_2 or a zd.c_2.
     */
    public final Object extra;
    public final l1_2 thirdState;
    public final Object callback;
    public final l1_2 fourthState;
    public final l1_2 fifthState;

    public CaptureScreenSupplier(Context context, z scope, x0_2 capture, l1_2 firstState, l1_2 secondState, m2.q_2 extra, l1_2 thirdState, x_2 callback, l1_2 fourthState, l1_2 fifthState) {
        this.variant = 0;
        this.context = context;
        this.scope = scope;
        this.source = capture;
        this.firstState = firstState;
        this.secondState = secondState;
        this.extra = extra;
        this.thirdState = thirdState;
        this.callback = callback;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Argument order differs between the branches. Here context comes first and the
                // capture object third, while onApplyCrop takes the transform first and context
                // last, so the fields cannot be forwarded in one shared order.
                return CaptureScreenKt.onCaptureClick(this.context, this.scope, (x0_2) this.source, this.firstState, this.secondState, (m2.q_2) this.extra, this.thirdState, (x_2) this.callback, this.fourthState, this.fifthState);
            default:
                return ImageCropperScreenKt.onApplyCrop((ImageTransform) this.source, this.scope, this.firstState, this.secondState, (k1_2) this.extra, this.thirdState, this.fourthState, this.fifthState, (zd.c_2) this.callback, this.context);
        }
    }

    public CaptureScreenSupplier(ImageTransform transform, z scope, l1_2 firstState, l1_2 secondState, k1_2 extra, l1_2 thirdState, l1_2 fourthState, l1_2 fifthState, zd.c_2 callback,
            Context context) {
        this.variant = 1;
        this.source = transform;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.extra = extra;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.callback = callback;
        this.context = context;
    }
}
