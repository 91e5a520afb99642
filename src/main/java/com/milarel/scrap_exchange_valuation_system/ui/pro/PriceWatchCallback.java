/*
 * Holds a PriceWatch and a kind code, and on invoke() builds a per-watch state through
 * WatchlistNetworkScreensKt. Kind 0 yields the target-price state; any other value yields the
 * direction state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import com.milarel.scrap_exchange_valuation_system.data.model.PriceWatch;

import ld.a_2;

public final class PriceWatchCallback implements a_2 {

    public final PriceWatch watch;

    public final int kind;

    public PriceWatchCallback(PriceWatch watch, int kind) {
        this.kind = kind;
        this.watch = watch;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return WatchlistNetworkScreensKt.newTargetPriceState(this.watch);
            default:
                return WatchlistNetworkScreensKt.newDirectionStateFor(this.watch);
        }
    }
}
