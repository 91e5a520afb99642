/*
 * Picks, by the which value fixed at construction, one of four tab-selection calls on the shared
 * tabState and returns that call's result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import app.callbacks2.k1_2;

import zd.Function0;

public final class DealerDetailsSupplier implements Function0 {
    public final int which;
    public final k1_2 tabState;

    public DealerDetailsSupplier(int which, k1_2 tabState) {
        this.which = which;
        this.tabState = tabState;
    }

    @Override
    public final Object invoke() {
        // Only 0, 1 and 2 have their own branches. A value such as 3 or -1 falls to default and
        // calls selectSecondTab.
        switch (this.which) {
            case 0:
                return MapScreenKt$DealerDetailsPanel$1$1$3.selectFirstSubTab(this.tabState);
            case 1:
                return MapScreenKt$DealerDetailsPanel$1$1$3.selectSecondSubTab(this.tabState);
            case 2:
                return MapScreenKt$MapScreen$4$1$1$6.selectFirstTab(this.tabState);
            default:
                return MapScreenKt$MapScreen$4$1$1$6.selectSecondTab(this.tabState);
        }
    }
}
