/*
 * Feeds map-screen input changes into the matching handler along with the MapViewModel and j3_2
 * captured at construction. The input is either a Double radius or a String search text.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import app.callbacks2.j3_2;

import app.viewmodel.MapViewModel;

// Passes the argument with the view model and state to the lambda body chosen by selector.
public final class MapValueHandler implements zd.c_2 {
    public final int selector;
    public final MapViewModel first;
    public final j3_2 second;

    /**
     * The constructor takes selector last, after the two captured values.
     */
    public MapValueHandler(MapViewModel viewModel, j3_2 state, int selector) {
        this.selector = selector;
        this.first = viewModel;
        this.second = state;
    }

    @Override
    public final Object invoke(Object o) {
        // Selector 0 unboxes the argument as a Double, so a null or non-Double argument throws.
        // Any other selector casts the argument to String, a cast that lets null through.
        switch (selector) {
            case 0:
                {
                    double doubleValue = (Double) o;
                    return MapScreenKt$MapScreen$4.onRadiusChanged(first, second, doubleValue);
                }
            default:
                {
                    j3_2 state = second;
                    String text = (String) o;
                    return MapScreenKt$MapScreen$4.onSearchChanged(first, state, text);
                }
        }
    }
}
