/*
 * Binds a captured dealer list to one of two MapScreenKt functions, which also receive the call
 * argument cast to b1.u_2. Mode 0 adds review items and any other mode adds stock items.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import java.util.List;

public final class MapScreenDealerFunction implements ld.c_2 {
    public final int mode;
    public final List dealers;

    public MapScreenDealerFunction(List list, int mode) {
        this.mode = mode;
        dealers = list;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (mode) {
            case 0:
                return MapScreenKt.addDealerReviewItems(dealers, (b1.u_2) p1);
            default:
                return MapScreenKt.addDealerStockItems(dealers, (b1.u_2) p1);
        }
    }
}
