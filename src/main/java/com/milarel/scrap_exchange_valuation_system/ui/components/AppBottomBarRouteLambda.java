/*
 * Two-argument check that casts its inputs to a route String and a Bundle and hands them to one
 * AppBottomBarKt route test picked by variant: 0 home, 1 settings, 2 create listing, 3 the first
 * offers tab, and any other value the second offers tab.
 */
package com.milarel.scrap_exchange_valuation_system.ui.components;

import android.os.Bundle;
import zd.e_2;

public final class AppBottomBarRouteLambda implements e_2 {
    public final int variant;

    public AppBottomBarRouteLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object route, Object arguments) {
        switch (this.variant) {
            default: {
                return AppBottomBarKt.isOffersSecondTab((String)route, (Bundle)arguments);
            }
            case 3: {
                return AppBottomBarKt.isOffersFirstTab((String)route, (Bundle)arguments);
            }
            case 2: {
                return AppBottomBarKt.isCreateListingRoute((String)route, (Bundle)arguments);
            }
            case 1: {
                return AppBottomBarKt.isSettingsRoute((String)route, (Bundle)arguments);
            }
            case 0: 
        }
        return AppBottomBarKt.isHomeRoute((String)route, (Bundle)arguments);
    }
}
