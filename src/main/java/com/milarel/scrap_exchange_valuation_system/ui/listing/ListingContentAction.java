/*
 * A no-argument callback that hands the stored d.m_2 host to one permission request: mode 0 asks
 * for camera permission, and any other mode asks for location permissions.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import kotlin.jvm.functions.Function0;

public final class ListingContentAction implements Function0 {

    public final int mode;
    public final d.m_2 host;

    public ListingContentAction(d.m_2 host, int mode) { this.mode = mode; this.host = host; }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: return ListingCameraKt.requestCameraPermission(this.host);
            default: return ListingFormComponentsKt.requestLocationPermissions(this.host);
        }
    }
}
