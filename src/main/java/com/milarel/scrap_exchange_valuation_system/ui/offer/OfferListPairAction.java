/*
 * Two-argument callback taking a Composer and an int. It passes a captured List, two ints and a
 * Function1 to the compare tab content for selector 0, or to an OfferHubScreen section for any
 * other value.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import java.util.List;

import functions.Function1;
import functions.Function2;

import runtime.Composer;

public final class OfferListPairAction implements Function2 {
    public final int i;
    public final List $sources;
    public final int $changed;
    public final Function1 $onListingClick;
    public final int $onListingResult;

    /**
     * The last parameter is the selector, and the second and fourth parameters are the ints stored
     * in $changed and $onListingResult.
     */
    public OfferListPairAction(List list, int i2, Function1 callback1, int i3, int i4) {
        this.i = i4;
        this.$sources = list;
        this.$changed = i2;
        this.$onListingClick = callback1;
        this.$onListingResult = i3;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.i) {
            case 0:
                return OfferHubScreenKt.compareTabContent$lambda$25$lambda$24(this.$sources, this.$changed, this.$onListingClick, this.$onListingResult, (Composer) p0, ((Integer) p1).intValue());
            default:
                // Both branches pass the four captures in the same order, so only the target
                // differs. The int argument is unboxed, so a null there throws.
                return OfferHubScreenKt.OfferHubScreen$lambda$5$lambda$4$lambda$3(this.$sources, this.$changed, this.$onListingClick, this.$onListingResult, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
