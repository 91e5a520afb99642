/*
 * Captures one float and applies it to the DensityScope given on each call. Kind 0 passes it to
 * the photo-edit graphics-layer handler, and any other kind passes it to the alpha handler.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import functions.Callback1;

import app.render.DensityScope;

/** Graphics-layer callback bound to a float value; {@code kind} selects which lambda body runs. */
public final class ListingFloatHandler implements Callback1 {
    public final int kind;
    /**
     * Fixed at construction, so every invoke applies the same value.
     */
    public final float value;

    public ListingFloatHandler(int kind, float value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return CreateListingScreenKt$PhotoEditSheet$1.applyGraphicsLayer(this.value, (DensityScope) arg);
            default:
                return ListingFormComponentsKt.applyGraphicsAlpha(this.value, (DensityScope) arg);
        }
    }
}
