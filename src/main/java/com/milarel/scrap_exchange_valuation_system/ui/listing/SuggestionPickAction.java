/*
 * Delivers a chosen suggestion text to the listing editor on invoke, along with the view model and
 * l1_2 value. Kind selects how the text is applied: as a material (0), as a unit (1), as suggested
 * text (2), or, for any other code, as a suggested description.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import app.callbacks2.l1_2;

import app.viewmodel.ListingEditorViewModel;

import zd.a_2;

public final class SuggestionPickAction implements a_2 {

    public final l1_2 state;

    public final String text;

    public final ListingEditorViewModel viewModel;

    public final int kind;

    /**
     * This constructor always sets kind 2, so instances built with it can only apply suggested
     * text.
     */
    public SuggestionPickAction(String text, ListingEditorViewModel viewModel, l1_2 state) {

        this.kind = 2;
        this.text = text;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CreateListingScreenKt$CreateListingScreen$13$3$1.onMaterialSelected(text, viewModel, state);

            case 1:
                return CreateListingScreenKt$CreateListingScreen$13$3$1.onUnitSelected(text, viewModel, state);

            case 2:
                return CreateListingScreenKt$CreateListingScreen$13$3$1.applySuggestedText(text, viewModel, state);

            default:
                return CreateListingScreenKt$CreateListingScreen$13$3$1.onSuggestedDescriptionPicked(text, viewModel, state);
        }
    }

    /**
     * General constructor. The caller picks kind, and here viewModel comes before text, unlike the
     * three-argument form.
     */
    public SuggestionPickAction(ListingEditorViewModel viewModel, String text, l1_2 state, int kind) {

        this.kind = kind;
        this.viewModel = viewModel;
        this.text = text;
        this.state = state;
    }
}
