/*
 * Holds a list of rows, an amount and changed flags so Compose can rerun one of two listing-tools
 * composables: variant 0 recomposes the rows and any other variant the row totals. Both receive
 * the same three captured values, followed by the Composer and int that invoke is given.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pro;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ListingItemLambda implements Function2 {
    // Selects which composable is recomposed by invoke.
    public final int variant;
    public final List rows;
    public final double amount;
    public final int changedFlags;

    /**
     * The variant is the last parameter, after changed flags; both are ints, so their order must
     * be kept by hand.
     */
    public ListingItemLambda(List rows, double amount, int changedFlags, int variant) {
        this.variant = variant;
        this.rows = rows;
        this.amount = amount;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Integer) obj2).intValue();
                    return ListingToolsScreensKt.recomposeRows(this.rows, this.amount, this.changedFlags, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = ((Integer) obj2).intValue();
                    return ListingToolsScreensKt.recomposeRowTotals(this.rows, this.amount, this.changedFlags, composer, intValue);
                }
        }
    }
}
