/*
 * Returns an initial state value or helper result for the listing screens on each invoke, chosen
 * only by the kind code fixed at construction. Kinds 0 to 6 call create-listing factories, 7 and 8
 * feature-listing ones, 9 the form components and 10 and 11 the my-listings helpers. Any other
 * code, including negatives, returns the initial tab state. The factory is called again on every
 * invoke.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import zd.a_2;

public final class ListingFactoryAction implements a_2 {

    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CreateListingScreenKt.initialPhotoSheetState();

            case 1:
                return CreateListingScreenKt.initialCameraState();

            case 2:
                return CreateListingScreenKt.initialMaterialState();

            case 3:
                return CreateListingScreenKt.initialScheduleState();

            case 4:
                return CreateListingScreenKt.initialPreviewState();

            case 5:
                return CreateListingScreenKt.initialDiscardState();

            case 6:
                return CreateListingScreenKt.initialHelpState();

            case 7:
                return FeatureListingKt.initialPaymentState();

            case 8:
                return FeatureListingKt.rememberMutableBoolean();

            case 9:
                return ListingFormComponentsKt.rememberMutableBoolean();

            case 10:
                return MyListingsScreenKt.doNothingOnDismiss();

            case 11:
                return MyListingsScreenKt.doNothing();

            // Codes 12 and above reach this fallback, along with any negative code.
            default:
                return MyListingsScreenKt.initialTabState();
        }
    }

    public ListingFactoryAction(int kind) {

        this.kind = kind;
    }
}
