/*
 * Runs one of two map-screen actions that each need a single captured value: clearing the selected
 * dealer on a MapViewModel, or reading the camera center from a j_2.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import app.map.j_2;

import app.viewmodel.MapViewModel;

// Runs the lambda body chosen by selector with the captured value.
public final class MapSingleActionRouter implements zd.a_2 {
    public final int selector;
    public final Object first;

    public MapSingleActionRouter(int selector, Object first) {
        this.selector = selector;
        this.first = first;
    }

    @Override
    public final Object invoke() {
        // Selector 0 needs a MapViewModel in first; every other value treats first as a j_2.
        switch (selector) {
            case 0:
                return MapScreenKt$MapScreen$4$1$2.clearSelectedDealer((MapViewModel) first);
            default:
                return MapScreenKt.getCameraCenter((j_2) first);
        }
    }
}
