/*
 * Applies one of seven sheet and toggle operations to the captured activityState, chosen by which,
 * and returns the result of that call.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import app.callbacks2.l1_2;

import zd.Function0;

public final class MapSectionSupplier implements Function0 {
    public final int which;
    /**
     * Every branch receives this same object, so the supplier only ever acts on the state it was
     * built with.
     */
    public final l1_2 activityState;

    public MapSectionSupplier(int which, l1_2 activityState) {
        this.which = which;
        this.activityState = activityState;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 5 are explicit, and 6 and every other value call MapScreenKt.hideMapSheet.
        switch (this.which) {
            case 0:
                return MapScreenKt$FilterSection$2.toggleExpanded(this.activityState);
            case 1:
                return MapScreenKt$MapScreen$3$1.toggleUseGoogleMap(this.activityState);
            case 2:
                return MapScreenKt$MapScreen$3$1.openLocationSheet(this.activityState);
            case 3:
                return MapScreenKt$MapScreen$4.openLiveActivitySheet(this.activityState);
            case 4:
                return MapScreenKt.hideSavedLocationsSheet(this.activityState);
            case 5:
                return MapScreenKt.hideLiveActivitySheet(this.activityState);
            default:
                return MapScreenKt.hideMapSheet(this.activityState);
        }
    }
}
