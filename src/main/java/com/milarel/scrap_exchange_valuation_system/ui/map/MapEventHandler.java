/*
 * A single Function1 that dispatches on which to four handlers. In each branch it casts both the
 * captured object and the call argument to the types that branch expects.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import android.webkit.WebView;

import app.callbacks2.j3_2;

import app.map.j_2;

import zd.Function0;
import zd.Function1;

public final class MapEventHandler implements Function1 {
    public final int which;
    public final Object captured;

    public MapEventHandler(int which, Object captured) {
        this.which = which;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj) {
        // captured is cast only when invoke runs, so building with which 2 and an object that is
        // not a j3_2 succeeds but throws ClassCastException on the first call.
        switch (this.which) {
            case 0:
                return MapScreenKt$FilterSection$2$1$3.radiusSliderCallback((Function1) this.captured, (Float) obj);
            case 1:
                return MapScreenKt$FilterSection$2$1$3.favoritesToggleCallback((Function0) this.captured, (Boolean) obj);
            case 2:
                return MapScreenKt.updateCameraToDealer((j3_2) this.captured, (j_2) obj);
            // Default covers 3 and every other value, treating captured as a String and the
            // argument as an android WebView.
            default:
                return MapScreenKt.loadLeafletHtml((String) this.captured, (WebView) obj);
        }
    }
}
