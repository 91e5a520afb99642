/*
 * Produces a lazy-list key from a position and an item, choosing by kind among the draft, offer
 * and listing keys. The index arrives boxed and is unboxed once before the switch, so a null first
 * argument throws NullPointerException before any branch runs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;
import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;

import functions.Function2;

/** Lazy-list key function taking an index and an item; {@code kind} selects which lambda body runs. */
public final class ListingIndexedHandler implements Function2 {
    public final int kind;

    public ListingIndexedHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int currentKind = this.kind;
        int intValue = ((Integer) first).intValue();
        // Only kind 1 expects an ApiOffer. Kind 0 and every other value cast the item to
        // ApiListing instead.
        switch (currentKind) {
            case 0:
                return DraftListScreenKt$DraftListScreen$5.draftKey(intValue, (ApiListing) second);
            case 1:
                return ListingOffersScreenKt$ListingOffersScreen$3.offerKey(intValue, (ApiOffer) second);
            default:
                return MyListingsScreenKt$MyListingsScreen$7.listingKey(intValue, (ApiListing) second);
        }
    }
}
