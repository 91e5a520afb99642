/*
 * Supplies composable content for the listing quality views. A stored ListingQuality, QualityState
 * and two ints are combined with the Composer and the Integer passed on each call. Kind 0 renders
 * the quality line and every other value renders the strength card. Both receive identical
 * arguments, so the same instance shape serves either view.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import com.milarel.scrap_exchange_valuation_system.data.model.ListingQuality;

import functions.Function2;

import quality.QualityState;

import runtime.Composer;

/** Composable content for the listing quality views; {@code kind} selects which lambda body runs. */
public final class ListingQualityHandler implements Function2 {
    public final int kind;
    public final ListingQuality quality;
    public final QualityState state;
    /**
     * Passed through unchanged as the third argument of both content functions, with secondary
     * following as the fourth.
     */
    public final int primary;
    public final int secondary;

    public ListingQualityHandler(ListingQuality quality, QualityState state, int primary, int secondary, int kind) {
        this.kind = kind;
        this.quality = quality;
        this.state = state;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * first must be a Composer and second a non-null Integer; otherwise the cast or unboxing fails
     * before any content is produced.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        int currentKind = this.kind;
        int secondaryValue = this.secondary;
        int primaryValue = this.primary;
        ListingQuality listingQuality = this.quality;
        QualityState qualityState = this.state;
        switch (currentKind) {
            case 0:
                return ListingFormComponentsKt.listingQualityLineContent(listingQuality, qualityState, primaryValue, secondaryValue, (Composer) first, ((Integer) second).intValue());
            default:
                return ListingFormComponentsKt.listingStrengthCardContent(listingQuality, qualityState, primaryValue, secondaryValue, (Composer) first, ((Integer) second).intValue());
        }
    }
}
