/*
 * Adapts an OnSuccessListener result to the listing location flow. onSuccess hands its result and
 * the stored handler to ListingLocationResolver, through deliverReceivedLocation for mode 0 or
 * deliverResolvedLocation otherwise.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class LocationSuccessCallback implements OnSuccessListener {

    public final int mode;
    public final Function1 handler;

    public LocationSuccessCallback(Function1 handler, int mode) { this.handler = handler; this.mode = mode; }

    @Override
    public final void onSuccess(Object p0) {
        switch (mode) {
            // handler is declared as Function1 but cast to LocationResultHandler, so it must be
            // one or onSuccess throws ClassCastException.
            case 0: ListingLocationResolver.deliverReceivedLocation((LocationResultHandler) this.handler, p0); return;
            default: ListingLocationResolver.deliverResolvedLocation((LocationResultHandler) this.handler, p0); return;
        }
    }
}
