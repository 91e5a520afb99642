/*
 * Passes the captured list to dealerReviewsLazyContent when which is 0, or to
 * dealerStockLazyContent for any other which, together with the call argument cast to f1.u_2.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import java.util.List;

import zd.Function1;

public final class MapFilterLambda implements Function1 {
    public final int which;
    public final List items;

    public MapFilterLambda(List items, int which) {
        this.which = which;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.which) {
            case 0:
                return MapScreenKt.dealerReviewsLazyContent(this.items, (f1.u_2) obj);
            default:
                return MapScreenKt.dealerStockLazyContent(this.items, (f1.u_2) obj);
        }
    }
}
