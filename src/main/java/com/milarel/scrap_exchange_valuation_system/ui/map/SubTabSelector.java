/*
 * Turns a captured z0_2 object into a no-argument call that forwards it to one of four
 * tab-selection handlers chosen by mode. Modes 0 and 1 go to the DealerDetailsPanel handlers, 2
 * goes to onFirstTabSelected, and any other value goes to onSecondTabSelected.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import y1.z0_2;

public final class SubTabSelector implements ld.a_2 {
    public final int mode;
    public final z0_2 dealer;

    public SubTabSelector(int mode, z0_2 state) {
        this.mode = mode;
        dealer = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return MapScreenKt$DealerDetailsPanel$1$1$3.selectStockTab(dealer);
            case 1:
                return MapScreenKt$DealerDetailsPanel$1$1$3.selectReviewsTab(dealer);
            case 2:
                return MapScreenKt$MapScreen$4$1$1$6.onFirstTabSelected(dealer);
            default:
                return MapScreenKt$MapScreen$4$1$1$6.onSecondTabSelected(dealer);
        }
    }
}
