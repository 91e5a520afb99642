/*
 * Turns a stored PriceWatch into a no-argument callback that returns its title for variant 0 or
 * its details for any other variant, both computed by WatchlistNetworkScreensKt at each invoke.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import com.milarel.scrap_exchange_valuation_system.data.model.PriceWatch;

import kotlin.jvm.functions.Function0;

public final class WatchAction implements Function0 {
    // Selects which action invoke runs.
    public final int variant;
    public final PriceWatch watch;

    public WatchAction(PriceWatch priceWatch, int i) {
        this.variant = i;
        this.watch = priceWatch;
    }

    @Override
    public final Object invoke() {
        // Both fields are read into locals once, so whichever branch runs uses that one watch.
        int i = this.variant;
        PriceWatch priceWatch = this.watch;
        switch (i) {
            case 0:
                return WatchlistNetworkScreensKt.watchTitle(priceWatch);
            default:
                return WatchlistNetworkScreensKt.watchDetails(priceWatch);
        }
    }
}
