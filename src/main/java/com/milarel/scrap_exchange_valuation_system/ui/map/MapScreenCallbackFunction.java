/*
 * Routes a one-argument call to one of four static handlers by mode, casting the captured payload
 * and the call argument to the types that handler expects.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import android.webkit.WebView;

import y1.n2_2;

public final class MapScreenCallbackFunction implements ld.c_2 {
    public final int mode;
    public final Object payload;

    public MapScreenCallbackFunction(int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (mode) {
            case 0:
                return MapScreenKt$FilterSection$2$1$3.radiusChanged((ld.c_2) payload, (Float) p1);
            case 1:
                return MapScreenKt$FilterSection$2$1$3.favoritesToggled((ld.a_2) payload, (Boolean) p1);
            case 2:
                return MapScreenKt.centerCameraOnDealer((n2_2) payload, (sb.i_2) p1);
            // Every mode above 2, and any negative mode, lands here, so the payload must then be a
            // String and the argument a WebView, or the casts throw.
            default:
                return MapScreenKt.showWebContent((String) payload, (WebView) p1);
        }
    }
}
