/*
 * Defers one of six map-screen actions until invoke is called, keeping the two values it needs in
 * first and second as plain Objects. The selector picks the static handler and the types each
 * value is cast to. The constructor caller must therefore pair a selector with values of matching
 * types, and a mismatch shows up only as a ClassCastException when invoke runs, not at
 * construction.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.DealerProfile;
import com.milarel.scrap_exchange_valuation_system.data.model.Materials;
import com.milarel.scrap_exchange_valuation_system.data.model.SavedLocation;

import app.viewmodel.MapViewModel;
import app.viewmodel.ReviewViewModel;

import zd.e_2;

// Runs the lambda body chosen by selector with the two captured values.
public final class MapDeferredAction implements zd.a_2 {
    public final int selector;
    public final Object first;
    public final Object second;

    /**
     * Nothing is checked here, so any selector outside 0 to 4 falls through to the last case.
     */
    public MapDeferredAction(int selector, Object first, Object second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Each case casts first and second to the types its handler takes; for example, selector 1
        // needs a MapViewModel and a DealerProfile.
        switch (selector) {
            case 0:
                return MapScreenKt$FilterSection$2$1$3.selectMaterialCallback((zd.c_2) first, (Materials.Material) second);
            case 1:
                return MapScreenKt$MapScreen$4$1$2.loadDealerDetails((MapViewModel) first, (DealerProfile) second);
            case 2:
                return MapScreenKt$SavedLocationsSheet$1$1$2.useLocation((e_2) first, (SavedLocation) second);
            case 3:
                return MapScreenKt$SavedLocationsSheet$1$1$2$1$2.passLocation((zd.c_2) first, (SavedLocation) second);
            case 4:
                return MapScreenKt.resetSubmitState((ReviewViewModel) first, (l1_2) second);
            // Selector 5 and any unmatched value end here.
            default:
                return MapScreenKt.dismissReviewDialogIfIdle((zd.a_2) first, (l1_2) second);
        }
    }
}
