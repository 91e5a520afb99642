package com.milarel.scrap_exchange_valuation_system.ui.listing;

import android.net.Uri;

import v3.z;

import zd.c_2;

public final class ListingFormHandler implements c_2 {

    public final int kind;

    @Override
    public final Object invoke(Object p0) {
        // Every kind takes a z except 4, which takes a Uri, and 8 and above, which take an
        // Integer.
        switch (kind) {
            case 0:
                return ListingFormComponentsKt$ListingScheduleCard$1.applySemantics((z) p0);

            case 1:
                return ListingFormComponentsKt$ManualLocationPicker$1$2.applySemantics((z) p0);

            case 2:
                return StartSellingScreenKt$StartSellingScreen$2.applySemantics((z) p0);

            case 3:
                return CreateListingScreenKt.applyHeaderSemantics((z) p0);

            case 4:
                return CreateListingScreenKt.handlePickedUri((Uri) p0);

            case 5:
                return CreateListingScreenKt.applySheetSemantics((z) p0);

            case 6:
                return ListingCameraKt.describeTakePhotoAction((z) p0);

            case 7:
                return ListingFormComponentsKt.applyPanelSemantics((z) p0);

            // The Integer is cast without unboxing, so null reaches listingItemKey.
            case 8:
                return MyListingsScreenKt.listingItemKey((Integer) p0);

            // Also reached for negative kinds, which then cast their argument to Integer.
            default:
                return MyListingsScreenKt.listingItemContentType((Integer) p0);
        }
    }

    public ListingFormHandler(int kind) {

        this.kind = kind;
    }
}
