/*
 * Applies one captured string to a BulkRow given at call time: the variant picks whether the
 * title, weight, price or notes update runs, and invoke returns that update's result.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import kotlin.jvm.functions.Function1;

import app.viewmodel.BulkRow;

public final class BulkRowLambda implements Function1 {
    // Selects which row update invoke runs.
    public final int variant;
    /**
     * Captured text that each update receives first, ahead of the row passed to invoke.
     */
    public final String value;

    public BulkRowLambda(String str, int i) {
        this.variant = i;
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.variant) {
            case 0:
                result = ListingToolsScreensKt$BulkRowCard$1.updateTitle(this.value, (BulkRow) obj);
                break;
            case 1:
                result = ListingToolsScreensKt$BulkRowCard$1.updateWeight(this.value, (BulkRow) obj);
                break;
            case 2:
                result = ListingToolsScreensKt$BulkRowCard$1.updatePrice(this.value, (BulkRow) obj);
                break;
            // Variants other than 0, 1 and 2 all update the notes; the argument is cast to
            // BulkRow, so any other type throws ClassCastException.
            default:
                result = ListingToolsScreensKt$BulkRowCard$1.updateNotes(this.value, (BulkRow) obj);
                break;
        }
        return result;
    }
}
