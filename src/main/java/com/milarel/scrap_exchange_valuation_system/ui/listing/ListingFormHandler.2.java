package com.milarel.scrap_exchange_valuation_system.ui.listing;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListingFormHandler implements Function1 {

    public final int mode;
    public final Object target;

    public ListingFormHandler(int mode, Object target) { this.mode = mode; this.target = target; }

    @Override
    public final Object invoke(Object p0) {
        // Mode 0 needs target to be a Function0. Any other mode casts target to je.z and p0 to
        // Function1.
        switch (mode) {
            case 0: { Function0 onNavQuality = (Function0) target; b0.y0_2 exception = (b0.y0_2) p0; return ListingCameraKt.onCaptureDone(onNavQuality, exception); }
            default: { je.z scope = (je.z) target; Function1 callback = (Function1) p0; return ListingFormComponentsKt.launchLocationBlock(scope, callback); }
        }
    }
}
