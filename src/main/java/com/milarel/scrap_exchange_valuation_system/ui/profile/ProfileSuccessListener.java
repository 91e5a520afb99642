/*
 * Implements onSuccess by forwarding the task result together with the stored callback. The
 * callback is cast to LocationRequestCallback for indicator 0 and to ProfileLocationCallback
 * otherwise. The constructor accepts any zd.c_2, so the caller must pair each indicator with the
 * matching class.
 */
package com.milarel.scrap_exchange_valuation_system.ui.profile;

import com.milarel.scrap_exchange_valuation_system.ui.favorites.LocationRequestCallback;

public final class ProfileSuccessListener implements ua.f_2 {
    public final int indicator;
    public final zd.c_2 originalSign;

    @Override
    public final void onSuccess(Object result) {
        switch(indicator){
            case 0 -> {
                ProfileSetupScreenKt.handleLocationSuccess((LocationRequestCallback) originalSign, result);
            }
            default -> {
                ProfileSetupScreenKt.onLocationFound((ProfileLocationCallback)originalSign, result);
            }
        }
    }

    public ProfileSuccessListener(zd.c_2 oSign, int indi) {
        this.originalSign = oSign;
        this.indicator = indi;
    }


}
