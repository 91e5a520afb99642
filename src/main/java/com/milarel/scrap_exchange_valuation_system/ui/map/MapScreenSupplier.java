/*
 * Returns the result of one of twelve MapScreenKt factory calls, picked by the which value given
 * at construction, and captures no other state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import zd.Function0;

public final class MapScreenSupplier implements Function0 {
    public final int which;

    /**
     * An instance carries nothing but this index, so two instances with the same which call the
     * same factory.
     */
    public MapScreenSupplier(int which) {
        this.which = which;
    }

    @Override
    public final Object invoke() {
        // Values 0 through 10 each have a branch. 11 and any value outside 0..11, such as 12 or
        // -1, reach default and call rememberReviewTextState.
        switch (this.which) {
            case 0:
                return MapScreenKt.rememberFalseState();
            case 1:
                return MapScreenKt.rememberSubmittingState();
            case 2:
                return MapScreenKt.rememberSavedFlagState();
            case 3:
                return MapScreenKt.rememberMapIndexState();
            case 4:
                return MapScreenKt.rememberTrueFlagState();
            case 5:
                return MapScreenKt.rememberDealerPanelIndex();
            case 6:
                return MapScreenKt.rememberLocationNameState();
            case 7:
                return MapScreenKt.rememberLocationLabelState();
            case 8:
                return MapScreenKt.rememberLocationCoordState();
            case 9:
                return MapScreenKt.rememberFilterToggleState();
            case 10:
                return MapScreenKt.rememberRatingIndexState();
            default:
                return MapScreenKt.rememberReviewTextState();
        }
    }
}
