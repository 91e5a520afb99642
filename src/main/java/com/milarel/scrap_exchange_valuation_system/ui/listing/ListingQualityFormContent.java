/*
 * Holds the arguments for one of two composable quality views so they can be invoked later as a
 * Function2 of a Composer and an Integer. The stored quality, r_2 palette, width and height pass
 * through unchanged. Mode 0 draws the quality line, and any other mode draws the strength card.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import androidx.compose.runtime.Composer;

import com.milarel.scrap_exchange_valuation_system.data.model.ListingQuality;

import kotlin.jvm.functions.Function2;

import o2.r_2;

// Composable content for the listing quality views; mode selects which one is drawn.
public final class ListingQualityFormContent implements Function2 {

    public final int mode;
    public final ListingQuality quality;
    public final r_2 palette;
    public final int width;
    public final int height;

    public ListingQualityFormContent(ListingQuality quality, r_2 palette, int width, int height, int mode) { this.mode = mode; this.quality = quality; this.palette = palette; this.width = width; this.height = height; }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (mode) {
            // p1 is unboxed, so it must be a non-null Integer. It is forwarded as the last
            // argument, after the Composer.
            case 0: { Composer $composer = (Composer) p0; int $force = ((Integer) p1).intValue(); return ListingFormComponentsKt.invokeListingQualityLine(this.quality, this.palette, this.width, this.height, $composer, $force); }
            default: { Composer $composer2 = (Composer) p0; int $force2 = ((Integer) p1).intValue(); return ListingFormComponentsKt.invokeListingStrengthCard(this.quality, this.palette, this.width, this.height, $composer2, $force2); }
        }
    }
}
