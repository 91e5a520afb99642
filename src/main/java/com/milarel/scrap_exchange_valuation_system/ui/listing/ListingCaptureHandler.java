/*
 * Wraps one-argument callbacks from the listing capture and form screens. Each instance keeps a
 * mode and an l1_2. invoke casts the single argument to the type its mode expects, then passes it
 * with the l1_2 to a static screen function. Mode 0 takes a String, 1 a LiveBinding, 2 and 4 a
 * Boolean, and 3 a FrameResult.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.ui.capture.FrameResult;
import com.milarel.scrap_exchange_valuation_system.ui.capture.LiveBinding;

import kotlin.jvm.functions.Function1;

public final class ListingCaptureHandler implements Function1 {

    public final int mode;
    public final l1_2 state;

    public ListingCaptureHandler(int mode, l1_2 state) { this.mode = mode; this.state = state; }

    @Override
    public final Object invoke(Object p0) {
        switch (mode) {
            case 0: { l1_2 onTargetIdChange = state; String limitedTransactionId = (String) p0; return FeatureListingKt.setLimitedTransactionId(onTargetIdChange, limitedTransactionId); }
            case 1: { l1_2 lifecycleState = state; LiveBinding binding = (LiveBinding) p0; return ListingCameraKt.onBindingChanged(lifecycleState, binding); }
            // The Boolean is unboxed, so a null argument throws NullPointerException here and in
            // the default branch.
            case 2: { l1_2 flagState = state; boolean flagValue = ((Boolean) p0).booleanValue(); return ListingCameraKt.updateFlag(flagState, flagValue); }
            case 3: { l1_2 frameState = state; FrameResult frameResult = (FrameResult) p0; return ListingCameraKt.onFrameResult(frameState, frameResult); }
            default: { l1_2 shouldShowRationale = state; boolean granted = ((Boolean) p0).booleanValue(); return ListingLivePanelKt.onPermissionResult(shouldShowRationale, granted); }
        }
    }
}
