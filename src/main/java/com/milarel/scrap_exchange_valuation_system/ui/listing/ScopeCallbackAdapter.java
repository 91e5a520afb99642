/*
 * Builds one of three scoped effects from an owner, a state value and a Context once the single
 * argument arrives. Kind 0 binds the schedule card with an f1.u_2 argument. Kind 1 creates the
 * camera disposable from a FrameQualityAnalyzer and an ExecutorService. Kind 2, which the
 * three-argument constructor always sets, creates the live-panel disposable for an x_2 owner.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import android.content.Context;

import androidx.lifecycle.x_2;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.ui.capture.FrameQualityAnalyzer;

import java.util.concurrent.ExecutorService;

import zd.c_2;

public final class ScopeCallbackAdapter implements c_2 {

    public final Object owner;
    public final Object state;
    public final Context context;
    public final int kind;

    public ScopeCallbackAdapter(x_2 owner, l1_2 state, Context context) {

        this.kind = 2;
        this.owner = owner;
        this.state = state;
        this.context = context;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                // Here owner is cast to c_2 and state to l1_2.
                return ListingFormComponentsKt$ListingScheduleCard$1$2.bindScheduleCard((l1_2) state, (c_2) owner, context, (f1.u_2) p0);

            case 1:
                // For kind 1 the analyzer is read from state and the executor from owner, so the
                // four-argument constructor's first argument must be the analyzer.
                return ListingCameraKt.createCameraDisposable((FrameQualityAnalyzer) state, (ExecutorService) owner, context, (c2.q0_2) p0);

            default:
                return ListingLivePanelKt.createDisposableEffect((x_2) owner, (l1_2) state, context, (c2.q0_2) p0);
        }
    }

    public ScopeCallbackAdapter(Object state, Object owner, Context context, int kind) {

        this.kind = kind;
        this.state = state;
        this.owner = owner;
        this.context = context;
    }
}
