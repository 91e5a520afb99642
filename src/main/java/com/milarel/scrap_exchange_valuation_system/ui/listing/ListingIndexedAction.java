/*
 * Supplies the index-and-item callbacks for the draft, offer and listing lists. An instance holds
 * only its mode and keeps no per-row state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;
import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer;

import kotlin.jvm.functions.Function2;

// Item key callbacks for the listing, offer and draft lists.
public final class ListingIndexedAction implements Function2 {

    public final int mode;

    public ListingIndexedAction(int mode) { this.mode = mode; }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (mode) {
            // p0 is unboxed to int, so a null index throws NullPointerException. Mode 0 reads
            // drafts, 1 reads offers, and any other value reads listings.
            case 0: { int i = ((Integer) p0).intValue(); ApiListing it = (ApiListing) p1; return DraftListScreenKt$DraftListScreen$5.draftKey(i, it); }
            case 1: { int index2 = ((Integer) p0).intValue(); ApiOffer offer = (ApiOffer) p1; return ListingOffersScreenKt$ListingOffersScreen$3.offerKey(index2, offer); }
            default: { int index = ((Integer) p0).intValue(); ApiListing listing = (ApiListing) p1; return MyListingsScreenKt$MyListingsScreen$11.listingKey(index, listing); }
        }
    }
}
