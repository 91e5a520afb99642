/*
 * Supplies one of fourteen home screen values from a no-argument call, chosen by the index fixed
 * at construction; each branch returns whatever the matching HomeScreenKt factory creates.
 */
package com.milarel.scrap_exchange_valuation_system.ui.home;

import ld.Function0;

public final class HomeSectionSupplier implements Function0 {
    /**
     * Fixed selector read by invoke.
     */
    public final int screenIndex;

    public HomeSectionSupplier(int screenIndex) {
        this.screenIndex = screenIndex;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 through 12 each pick a named factory. Every other value, including 13,
        // negatives and out-of-range numbers, falls through to the history factory without any
        // error.
        switch (screenIndex) {
            case 0:
                return HomeScreenKt.createHeaderState();
            case 1:
                return HomeScreenKt.createSummaryState();
            case 2:
                return HomeScreenKt.createAccountState();
            case 3:
                return HomeScreenKt.createNotesState();
            case 4:
                return HomeScreenKt.createRatingState();
            case 5:
                return HomeScreenKt.createLocationState();
            case 6:
                return HomeScreenKt.createItemsState();
            case 7:
                return HomeScreenKt.createEventState();
            case 8:
                return HomeScreenKt.createGroupState();
            case 9:
                return HomeScreenKt.createFilterState();
            case 10:
                return HomeScreenKt.createDetailState();
            case 11:
                return HomeScreenKt.createImageState();
            case 12:
                return HomeScreenKt.createQueryState();
            default:
                return HomeScreenKt.createHistoryState();
        }
    }
}
