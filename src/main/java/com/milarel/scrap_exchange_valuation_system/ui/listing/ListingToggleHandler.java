/*
 * Renders the pulsing dot indicator by forwarding its stored flag, duration and count together
 * with the Composer and Integer given on each call.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import functions.Function2;

import runtime.Composer;

/** Composable content for the pulsing dot indicator. */
public final class ListingToggleHandler implements Function2 {
    public final boolean enabled;
    public final long duration;
    public final int count;

    /**
     * The parameter order (count, duration, enabled) is the reverse of the forwarding order
     * (enabled, duration, count).
     */
    public ListingToggleHandler(int count, long duration, boolean enabled) {
        this.enabled = enabled;
        this.duration = duration;
        this.count = count;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return ListingFormComponentsKt.pulsingDotContent(this.enabled, this.duration, this.count, (Composer) first, ((Integer) second).intValue());
    }
}
