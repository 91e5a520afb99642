/*
 * Implements onSuccess of g_2 to hand a result value to a location callback. Kind 0 requires the
 * stored c_2 to be a MarketLocationLambda, any other kind a ProfileLocationCallback, and the value
 * passes through as received.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import com.milarel.scrap_exchange_valuation_system.ui.market.MarketLocationLambda;

import ha.g_2;

import ld.c_2;

public final class ProfileSuccessCallback implements g_2 {

    public final c_2 callback;

    public final int kind;

    public ProfileSuccessCallback(c_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object value) {
        switch (this.kind) {
            case 0:
                ProfileSetupScreenKt.deliverMarketLocation((MarketLocationLambda) this.callback, value);
                return;
            default:
                ProfileSetupScreenKt.deliverLocation((ProfileLocationCallback) this.callback, value);
                return;
        }
    }
}
