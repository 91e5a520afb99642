/*
 * Holds three values and, when invoked with no argument, hands them to one of three static
 * map-screen handlers chosen by selector. The casts in invoke fix which type each position must
 * carry for a given selector.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.DealerProfile;

import app.viewmodel.ReviewViewModel;

// Runs the lambda body chosen by selector with the three captured values.
public final class MapDeferredWithArgs implements zd.a_2 {
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Unlike the sibling routers, this constructor takes selector last, so call sites pass the
     * captured values first.
     */
    public MapDeferredWithArgs(Object first, Object second, Object third, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        // Selector 0 takes a callback and two Strings, and 1 takes a view model, a dealer profile
        // and an l1_2. Selector 2 and any other value take the default branch.
        switch (selector) {
            case 0:
                return MapScreenKt$FilterSection$2$1$3.toggleBadgeCallback((zd.c_2) first, (String) second, (String) third);
            case 1:
                return MapScreenKt$MapScreen$4$1$2.openReviewDialog((ReviewViewModel) first, (DealerProfile) second, (l1_2) third);
            default:
                return MapScreenKt$SavedLocationsSheet$1.fillFromMapCenter((zd.a_2) first, (l1_2) second, (l1_2) third);
        }
    }
}
