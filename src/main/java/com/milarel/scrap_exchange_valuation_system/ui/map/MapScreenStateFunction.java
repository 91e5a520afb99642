/*
 * Captures three values once and, on each three-argument call, unpacks an int, a String and a
 * callback and hands all six values to MapScreenKt.submitDealerReview. It has no mode and takes a
 * single path.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import app.viewmodel.t3_2;

import y1.a1_2;
import y1.n2_2;

public final class MapScreenStateFunction implements ld.f_2 {
    public final n2_2 state;
    public final t3_2 options;
    public final a1_2 settings;

    public MapScreenStateFunction(a1_2 state, t3_2 options, a1_2 settings) {
        this.state = state;
        this.options = options;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int intValue = (Integer) p1;
        String s = (String) p2;
        ld.c_2 callback = (ld.c_2) p3;
        return MapScreenKt.submitDealerReview(state, options, settings, intValue, s, callback);
    }
}
