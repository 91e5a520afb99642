/*
 * Holds the arguments for the pulsing dot and passes them to invokePulsingDot as animated, period,
 * index, followed by the two invoke arguments.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import zd.e_2;

public final class PulsingDotContent implements e_2 {

    public final int index;
    public final long period;
    public final boolean animated;

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ListingFormComponentsKt.invokePulsingDot(animated, period, index, (c2.n_2) p0, (int) p1);
    }

    /**
     * The constructor takes index, period, animated, the reverse of the order used in the call.
     */
    public PulsingDotContent(int p0, long p1, boolean p2) {
        animated = p2;
        period = p1;
        index = p0;
    }
}
