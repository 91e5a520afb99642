/*
 * Wraps another one-argument callback and converts the raw argument before forwarding it. Kind 0
 * unboxes an Integer location mode, and any other kind casts to LocationResult and hands both to
 * onImageResult.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import functions.Callback1;

import location.LocationResult;

/** One-argument callback that forwards to a wrapped handler; {@code kind} selects which lambda body runs. */
public final class ListingLocationHandler implements Callback1 {
    public final int kind;
    /**
     * Passed to both branches; this class never calls it directly.
     */
    public final Callback1 handler;

    public ListingLocationHandler(Callback1 handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return ListingFormComponentsKt$ListingLocationCard$1.onLocationModeChanged(this.handler, ((Integer) arg).intValue());
            default:
                return CreateListingScreenKt.onImageResult(this.handler, (LocationResult) arg);
        }
    }
}
