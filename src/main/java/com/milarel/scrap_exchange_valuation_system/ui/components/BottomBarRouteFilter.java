/*
 * Turns a fixed index into a two-argument predicate that takes a route string and a Bundle. It
 * forwards both to one of five AppBottomBarKt selection checks and returns the answer as a boxed
 * Boolean.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import android.os.Bundle;

import ld.Function2;

public final class BottomBarRouteFilter implements Function2 {
    public final int index;

    public BottomBarRouteFilter(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        String fromRoute = (String) obj;
        Bundle bundle = (Bundle) obj2;
        boolean isSelected;
        // Indexes 0 to 3 pick home, the first my-offers tab, create listing and the second
        // my-offers tab. Any other index falls to the settings check, so index 4, 7 or -1 all use
        // isSettingsSelected.
        switch (i) {
            case 0:
                isSelected = AppBottomBarKt.isHomeSelected(fromRoute, bundle);
                break;
            case 1:
                isSelected = AppBottomBarKt.isMyOffersFirstTabSelected(fromRoute, bundle);
                break;
            case 2:
                isSelected = AppBottomBarKt.isCreateListingSelected(fromRoute, bundle);
                break;
            case 3:
                isSelected = AppBottomBarKt.isMyOffersSecondTabSelected(fromRoute, bundle);
                break;
            default:
                isSelected = AppBottomBarKt.isSettingsSelected(fromRoute, bundle);
                break;
        }
        return isSelected;
    }
}
