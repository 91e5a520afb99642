/*
 * Defers one of thirteen listing-screen actions until the no-argument invoke runs. The general
 * constructor takes a kind code and two untyped values. invoke switches on kind and casts first
 * and second to the types the chosen action needs, so each code must come with values of the
 * matching types. Kind 11 has its own typed constructor, which stores the Context in second and
 * the ApiListing in first to match the casts of that branch.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import android.content.Context;
import android.net.Uri;

import app.callbacks2.l1_2;

import com.milarel.scrap_exchange_valuation_system.data.model.ApiListing;
import com.milarel.scrap_exchange_valuation_system.data.model.FeatureMethod;
import com.milarel.scrap_exchange_valuation_system.ui.capture.FrameQualityAnalyzer;

import java.util.concurrent.ExecutorService;

import o3.i1_2;

import app.viewmodel.FeaturedViewModel;
import app.viewmodel.ListingEditorViewModel;

import zd.a_2;
import zd.c_2;

public final class DeferredListingAction implements a_2 {

    public final Object second;
    public final Object first;
    public final int kind;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CreateListingScreenKt$CreateListingScreen$13$3$1.useCurrentLocation((ListingEditorViewModel) first, (Context) second);

            case 1:
                return CreateListingScreenKt$PhotoEditSheet$1.launchCrop((d.m_2) first, (Uri) second);

            case 2:
                return FeatureListingKt$PaymentAccount$1.copyMethodDetails((i1_2) first, (FeatureMethod) second);

            case 3:
                return FeatureListingKt$PaymentAccount$1.copyText((i1_2) first, (String) second);

            case 4:
                return ListingFormComponentsKt$ManualLocationPicker$1$2.pickSuggestion((c_2) first, (String) second);

            case 5:
                return MyListingsScreenKt$MyListingsScreen$11$1$1.selectTab((ListingTab) first, (l1_2) second);

            case 6:
                return MyListingsScreenKt$MyListingsScreen$12$2.featureListing((FeaturedViewModel) first, (ApiListing) second);

            case 7:
                return CreateListingScreenKt.pickPhotos((d.m_2) first, (l1_2) second);

            case 8:
                return CreateListingScreenKt.submitListing((ListingEditorViewModel) first, (l1_2) second);

            case 9:
                return FeatureListingKt.selectMethod((FeatureMethod) first, (l1_2) second);

            case 10:
                return ListingCameraKt.analyzeFrames((ExecutorService) first, (FrameQualityAnalyzer) second);

            case 11:
                // Unlike the other branches, this one passes second before first; the dedicated
                // constructor below stores the values in that crossed order.
                return ListingLivePanelKt.openListing((Context) second, (ApiListing) first);

            // Any code above 11, and any negative code, falls through to building the my-listings
            // panel items.
            default:
                return MyListingsScreenKt.buildMyListingsPanelItems((FeaturedViewModel) first, (l1_2) second);
        }
    }

    /**
     * Nothing here ties kind to the runtime types of first and second; a mismatch shows up only as
     * a ClassCastException when invoke runs.
     */
    public DeferredListingAction(int kind, Object first, Object second) {

        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Crossed assignment, so the Context lands in second and the ApiListing in first, as case 11
     * expects.
     */
    public DeferredListingAction(Context first, ApiListing second) {

        kind = 11;
        this.second = first;
        this.first = second;
    }
}
