/*
 * Wraps a captured a1_2 value in a no-argument call that forwards it to one of eight static
 * handlers picked by mode. Modes 0 to 6 each map to one handler, and every other value, negatives
 * included, falls through to setFlagFalse. Each handler receives the same captured object, so
 * instances built with different modes can share one state value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import y1.a1_2;

public final class MapScreenFilterSupplier implements ld.a_2 {
    public final int mode;
    public final a1_2 filters;

    public MapScreenFilterSupplier(int mode, a1_2 state) {
        this.mode = mode;
        filters = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return MapScreenKt$FilterSection$2.toggleExpanded(filters);
            case 1:
                return MapScreenKt$MapScreen$3$1.toggleUseGoogleMap(filters);
            case 2:
                return MapScreenKt$MapScreen$3$1.openLocationSheet(filters);
            case 3:
                return MapScreenKt$MapScreen$4.showLiveActivitySheet(filters);
            case 4:
                return MapScreenKt$MapScreen$4$1$2.hideReviewDialog(filters);
            case 5:
                return MapScreenKt.setDialogFlagFalse(filters);
            case 6:
                return MapScreenKt.dismissAlertFlag(filters);
            default:
                return MapScreenKt.setFlagFalse(filters);
        }
    }
}
