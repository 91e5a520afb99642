/*
 * Captures a list of angles, the current CaptureAngle, an o2.r_2 modifier and changed and defaults
 * values. It forwards all five, plus both call arguments, to angleChecklistContent for variant 0
 * or to angleProgressContent for any other value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import com.milarel.scrap_exchange_valuation_system.data.model.CaptureAngle;

import java.util.List;

public final class SmartCaptureAngleContent implements zd.e_2 {
    // Picks which lambda body invoke runs.
    public final int variant;
    /**
     * This is a raw List, so its element type is not checked here; the receiving content function
     * sees whatever the constructor was given.
     */
    public final List angles;
    public final CaptureAngle angle;
    public final o2.r_2 modifier;
    public final int changed;
    public final int defaults;

    public SmartCaptureAngleContent(List angles, CaptureAngle angle, o2.r_2 modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.angles = angles;
        this.angle = angle;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.variant) {
            case 0:
                return SmartCaptureScreenKt.angleChecklistContent(this.angles, this.angle, this.modifier, this.changed, this.defaults, (c2.n_2) composer, (Integer) changedFlags);
            default:
                return SmartCaptureScreenKt.angleProgressContent(this.angles, this.angle, this.modifier, this.changed, this.defaults, (c2.n_2) composer, (Integer) changedFlags);
        }
    }
}
