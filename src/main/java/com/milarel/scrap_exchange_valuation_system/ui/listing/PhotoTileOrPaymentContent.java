/*
 * Renders either the add-photo tile (kind 0, with an a_2 action as payload) or a payment-method
 * row (any other kind, with a FeatureMethod as payload). Both pass along the stored int value and
 * the two invoke arguments cast to c2.n_2 and int.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import com.milarel.scrap_exchange_valuation_system.data.model.FeatureMethod;

import zd.a_2;
import zd.e_2;

public final class PhotoTileOrPaymentContent implements e_2 {

    public final int value;
    public final Object payload;
    public final int kind;

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0:
                return CreateListingScreenKt.renderAddPhotoTile((a_2) payload, value, (c2.n_2) p0, (int) p1);

            default:
                return FeatureListingKt.renderPaymentMethodRow((FeatureMethod) payload, value, (c2.n_2) p0, (int) p1);
        }
    }

    /**
     * Parameters come in the order value, kind, payload, unlike the field declarations, so the int
     * value goes first.
     */
    public PhotoTileOrPaymentContent(int value, int kind, Object payload) {

        this.kind = kind;
        this.payload = payload;
        this.value = value;
    }
}
