/*
 * Returns the result of one of two MapScreenKt$FilterSection$2$1$3 calls on the captured callback,
 * chosen by which.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import zd.Function0;
import zd.Function1;

public final class FilterSectionSupplier implements Function0 {
    public final int which;
    public final Function1 callback;

    public FilterSectionSupplier(Function1 callback, int which) {
        this.which = which;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects clearMaterialCallback. 1 and every other value go to clearBadgeCallback.
        switch (this.which) {
            case 0:
                return MapScreenKt$FilterSection$2$1$3.clearMaterialCallback(this.callback);
            default:
                return MapScreenKt$FilterSection$2$1$3.clearBadgeCallback(this.callback);
        }
    }
}
