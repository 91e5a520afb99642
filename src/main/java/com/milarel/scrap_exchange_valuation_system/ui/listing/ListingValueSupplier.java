/*
 * Wraps one stored value and, on each no-argument invoke, passes it to a function chosen by kind:
 * a ListingQuality description (0), a material state built from a j3_2 value (1), or a
 * FeatureOffer description for any other kind.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import app.callbacks2.j3_2;

import com.milarel.scrap_exchange_valuation_system.data.model.FeatureOffer;
import com.milarel.scrap_exchange_valuation_system.data.model.ListingQuality;

import zd.a_2;

public final class ListingValueSupplier implements a_2 {

    public final Object value;
    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ListingFormComponentsKt$ListingStrengthCard$1.describeQuality((ListingQuality) value);

            case 1:
                return CreateListingScreenKt.createMaterialState((j3_2) value);

            default:
                return FeatureListingKt.describeOffer((FeatureOffer) value);
        }
    }

    /**
     * The value is stored untyped and cast only in invoke, so a value that does not match kind
     * fails there, not here.
     */
    public ListingValueSupplier(int kind, Object value) {

        this.kind = kind;
        this.value = value;
    }
}
