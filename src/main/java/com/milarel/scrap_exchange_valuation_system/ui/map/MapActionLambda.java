/*
 * Packs five map-screen actions into one type: the constructor stores a case number and two
 * captured objects, and invoke() casts those objects to the types the chosen case expects and
 * forwards them to a static helper, returning whatever it returns. Nothing is checked at
 * construction, so a wrong pairing of case number and objects only shows up as a
 * ClassCastException when invoke() runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import com.milarel.scrap_exchange_valuation_system.data.model.DealerProfile;
import com.milarel.scrap_exchange_valuation_system.data.model.Materials;
import com.milarel.scrap_exchange_valuation_system.data.model.SavedLocation;

import app.viewmodel.MapViewModel;

import y1.a1_2;

// Shared no-argument callback for the map screen; caseIndex selects which body runs.
public final class MapActionLambda implements ld.a_2 {
    /**
     * Set once at construction and never changed; any value other than 0 to 3, negative ones
     * included, falls through to the default branch.
     */
    public final int caseIndex;
    public final Object target;
    public final Object payload;

    public MapActionLambda(int i, Object obj, Object obj2) {
        this.caseIndex = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final Object invoke() {
        // Example: caseIndex 2 with a callback target and a SavedLocation payload runs
        // useLocation, while caseIndex 7 runs the dismiss helper with the target as a callback and
        // the payload as a state holder.
        switch (this.caseIndex) {
            case 0:
                return MapScreenKt$FilterSection$2$1$3.selectMaterial$lambda$0((ld.c_2) this.target, (Materials.Material) this.payload);
            case 1:
                return MapScreenKt$MapScreen$4$1$2.onDealerSelected$lambda$0((MapViewModel) this.target, (DealerProfile) this.payload);
            case 2:
                return MapScreenKt$SavedLocationsSheet$1$1$2.useLocation$lambda$6$lambda$5((ld.e_2) this.target, (SavedLocation) this.payload);
            case 3:
                return MapScreenKt$SavedLocationsSheet$1$1$2$1$2.deleteLocation$lambda$2$lambda$0((ld.c_2) this.target, (SavedLocation) this.payload);
            default:
                return MapScreenKt.dismissIfNotSubmitting$lambda$29$lambda$22$lambda$21((ld.a_2) this.target, (a1_2) this.payload);
        }
    }
}
