/*
 * Wraps six no-argument actions behind the invoke of zd.a_2. The constructor captures a target and
 * an argument, and invoke casts both to the types that the branch chosen by variant expects before
 * forwarding them.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import app.callbacks2.k1_2;
import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.MaterialSuggestion;

public final class CaptureActionRunner implements zd.a_2 {
    // Picks which lambda body invoke runs.
    public final int variant;
    /**
     * Target and argument types change per variant. For example, variant 2 expects a d.m_2 and a
     * String[], and variant 4 expects a PhotoFilter and an l1_2. Any variant outside 0 to 4 treats
     * target as zd.c_2, and the casts in invoke are the only check.
     */
    public final Object target;
    public final Object argument;

    public CaptureActionRunner(int variant, Object target, Object argument) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CaptureScreenKt$CaptureScreen$8$10$1$1$1.applyCaptureChange$lambda$29$lambda$25$lambda$24$lambda$23((ReferenceObject) this.target, (l1_2) this.argument);
            case 1:
                return SmartCaptureScreenKt$SmartCaptureScreen$1$2.onViewModelAction((SmartCaptureViewModel) this.target, (zd.a_2) this.argument);
            case 2:
                return CaptureScreenKt.launchPermissionRequest((d.m_2) this.target, (String[]) this.argument);
            case 3:
                return ImageCropperScreenKt.applyValueChange((k1_2) this.target, (l1_2) this.argument);
            case 4:
                return ImageCropperScreenKt.onFilterSelected((PhotoFilter) this.target, (l1_2) this.argument);
            default:
                return SmartCaptureScreenKt.onSuggestionSelected((zd.c_2) this.target, (MaterialSuggestion) this.argument);
        }
    }
}
