/*
 * Forwards a two-argument composable call to one of two MapScreenKt dealer-list functions. It
 * passes the captured dealers list, callback, DecimalFormat and changed value along with the
 * composer and Integer given at call time.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import java.text.DecimalFormat;
import java.util.List;

import app.callbacks2.Composer;

import zd.Function1;
import zd.Function2;

public final class MapContentLambda implements Function2 {
    public final int which;
    public final List dealers;
    public final Function1 callback;
    public final DecimalFormat format;
    public final int changed;

    public MapContentLambda(List dealers, Function1 callback, DecimalFormat format, int changed, int which) {
        this.which = which;
        this.dealers = dealers;
        this.callback = callback;
        this.format = format;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // which 0 picks NearbyDealersListEntry, and every other value picks
        // NearbyDealersListComposable with the same arguments.
        switch (this.which) {
            case 0:
                // Two change values reach the target: the captured changed, fixed at construction,
                // and the Integer argument supplied on each call.
                return MapScreenKt.NearbyDealersListEntry(this.dealers, this.callback, this.format, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return MapScreenKt.NearbyDealersListComposable(this.dealers, this.callback, this.format, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
