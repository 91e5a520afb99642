/*
 * Dispatches a two-argument composable call on which. For 0 and 1, data is treated as a List and
 * passed to the dealer stock functions; for any other value, it is treated as a DealerReview and
 * passed to ReviewRowEntry.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import com.milarel.scrap_exchange_valuation_system.data.model.DealerReview;

import java.util.List;

import app.callbacks2.Composer;

import zd.Function2;

public final class MapItemLambda implements Function2 {
    public final int which;
    public final Object data;
    public final int changed;

    /**
     * The constructor order is changed, which, data. Data of the wrong type for the chosen branch
     * shows up as ClassCastException only when invoke runs.
     */
    public MapItemLambda(int changed, int which, Object data) {
        this.which = which;
        this.data = data;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.which) {
            case 0:
                // Both the captured changed and the Integer passed on each call go through
                // unchanged.
                return MapScreenKt.DealerStockListEntry((List) this.data, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return MapScreenKt.DealerStockListComposable((List) this.data, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return MapScreenKt.ReviewRowEntry((DealerReview) this.data, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
