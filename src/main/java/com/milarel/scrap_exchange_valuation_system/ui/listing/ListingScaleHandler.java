/*
 * Applies a stored float to a v2.b0_2 argument. Mode 0 forwards both to the photo-edit sheet's
 * rotationGraphicsLayer and any other mode to applyPulseAlpha, returning whatever that function
 * returns.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import kotlin.jvm.functions.Function1;

public final class ListingScaleHandler implements Function1 {

    public final int mode;
    public final float scale;

    public ListingScaleHandler(int mode, float scale) { this.mode = mode; this.scale = scale; }

    @Override
    public final Object invoke(Object p0) {
        switch (mode) {
            case 0: return CreateListingScreenKt$PhotoEditSheet$1.rotationGraphicsLayer(this.scale, (v2.b0_2) p0);
            default: return ListingFormComponentsKt.applyPulseAlpha(this.scale, (v2.b0_2) p0);
        }
    }
}
