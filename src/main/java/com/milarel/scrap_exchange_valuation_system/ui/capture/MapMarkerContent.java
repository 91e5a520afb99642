/*
 * Passes stored text with its changed and defaults values to captionContent for variant 0, or to
 * mapLabelContent otherwise, and adds the two call arguments after them.
 */
package com.milarel.scrap_exchange_valuation_system.ui.capture;

import com.milarel.scrap_exchange_valuation_system.ui.map.MapScreenKt;

public final class MapMarkerContent implements zd.e_2 {
    // Picks which lambda body invoke runs.
    public final int variant;
    public final String text;
    public final int changed;
    public final int defaults;

    public MapMarkerContent(String text, int changed, int defaults, int variant) {
        this.variant = variant;
        this.text = text;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int variant = this.variant;
        // The cast happens once here, so both branches receive the same c2.n_2 instance.
        c2.n_2 composerInstance = (c2.n_2) composer;
        // A null second argument fails this unboxing with NullPointerException before any branch
        // is chosen.
        int flags = (Integer) changedFlags;
        switch (variant) {
            case 0:
                return SmartCaptureScreenKt.captionContent(this.text, this.changed, this.defaults, composerInstance, flags);
            default:
                return MapScreenKt.mapLabelContent(this.text, this.changed, this.defaults, composerInstance, flags);
        }
    }
}
