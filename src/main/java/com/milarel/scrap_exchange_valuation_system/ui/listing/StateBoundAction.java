/*
 * Carries a view model, an item and two extra values for one of two deferred actions: applying a
 * suggested price in the listing editor (kind 0) or removing a featured listing (kind 1). Each
 * constructor fixes kind together with the runtime types of the fields, and invoke casts them
 * back.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import androidx.lifecycle.f1_2;

import app.callbacks2.j3_2;
import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;
import com.milarel.scrap_exchange_valuation_system.data.model.PriceSuggestion;

import app.viewmodel.FeaturedViewModel;
import app.viewmodel.ListingEditorViewModel;

import zd.a_2;

public final class StateBoundAction implements a_2 {

    /**
     * Typed as j3_2, but kind 1 assigns it an l1_2 value and casts it back to l1_2 in invoke.
     */
    public final j3_2 extra;
    public final Object second;
    public final f1_2 target;
    public final l1_2 state;
    public final int kind;

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> CreateListingScreenKt$CreateListingScreen$13$3$1.applySuggestedPrice((ListingEditorViewModel) target, (PriceSuggestion) second, extra, state);
            // Here state is passed before extra, while kind 0 passes extra first.
            default -> MyListingsScreenKt$MyListingsScreen$12$2.removeFeatureListing((FeaturedViewModel) target, (ApiListing) second, state, (l1_2) extra);
        };
    }

    public StateBoundAction(ListingEditorViewModel target, PriceSuggestion second, j3_2 extra, l1_2 state) {

        kind = 0;
        this.target = target;
        this.second = second;
        this.extra = extra;
        this.state = state;
    }

    public StateBoundAction(FeaturedViewModel target, ApiListing second, l1_2 state, l1_2 extra) {

        kind = 1;
        this.target = target;
        this.second = second;
        this.state = state;
        this.extra = extra;
    }
}
