/*
 * Feeds a value entered on the map screen to the view model: each call passes the stored view
 * model, the stored state holder and the incoming value to a helper chosen by the case number.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import app.viewmodel.MapViewModel;

import y1.n2_2;

// Shared one-argument callback bound to the map view model; caseIndex selects which body runs.
public final class MapPriceLambda implements ld.c_2 {
    public final int caseIndex;
    public final MapViewModel mapState;
    public final n2_2 coordinates;

    /**
     * The case number comes last in the argument list.
     */
    public MapPriceLambda(MapViewModel mapViewModel, n2_2 state, int i) {
        this.caseIndex = i;
        this.mapState = mapViewModel;
        this.coordinates = state;
    }

    @Override
    public final Object invoke(Object object) {
        // Case 0 expects a Double and any other number a String, so the caller must pick the case
        // that matches the value its input produces.
        switch (this.caseIndex) {
            case 0:
                return MapScreenKt$MapScreen$4.invoke$lambda$28$lambda$27((MapViewModel) this.mapState, (n2_2) this.coordinates, (Double)object);
            default:
                return MapScreenKt$MapScreen$4.invoke$lambda$42$lambda$41((MapViewModel) this.mapState, (n2_2) this.coordinates, (String)object);
        }
    }
}
