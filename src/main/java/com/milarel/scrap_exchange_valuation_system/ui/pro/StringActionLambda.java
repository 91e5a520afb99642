/*
 * Adapts one captured Function1 to several input handlers: variants 0 to 4 and the default take a
 * String for batch text, row title, weight, price, notes or a watchlist text field, while variants
 * 5 and 6 take an Integer for a row quantity or a watchlist index. Each branch forwards the
 * callback and the argument to its own screen function.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import kotlin.jvm.functions.Function1;

public final class StringActionLambda implements Function1 {
    // Selects which handler invoke runs.
    public final int variant;
    public final Function1 callback;

    public StringActionLambda(Function1 function1, int i) {
        this.variant = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ListingToolsScreensKt$BatchControls$1.changeText(this.callback, (String) obj);
            case 1:
                return ListingToolsScreensKt$BulkRowCard$1.changeTitle(this.callback, (String) obj);
            case 2:
                return ListingToolsScreensKt$BulkRowCard$1.changeWeight(this.callback, (String) obj);
            case 3:
                return ListingToolsScreensKt$BulkRowCard$1.changePrice(this.callback, (String) obj);
            case 4:
                return ListingToolsScreensKt$BulkRowCard$1.changeNotes(this.callback, (String) obj);
            case 5:
                // The argument is unboxed here, so a String passed to variant 5 or 6 throws
                // ClassCastException and a null throws NullPointerException.
                return ListingToolsScreensKt$BulkRowCard$1.changeQuantity(this.callback, ((Integer) obj).intValue());
            case 6:
                return WatchlistNetworkScreensKt.selectIndex(this.callback, ((Integer) obj).intValue());
            default:
                return WatchlistNetworkScreensKt.changeText(this.callback, (String) obj);
        }
    }
}
