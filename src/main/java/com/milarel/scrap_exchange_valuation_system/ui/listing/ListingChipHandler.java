/*
 * Routes a single-argument invoke to one of four create-listing handlers, each given the same
 * editor view model and l1_2 value. Kinds 0 and 2 treat the argument as an f1.u_2 to add material
 * or condition chips, kind 1 as an int chip index, and any other kind as a Map of permission
 * results.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing;

import app.callbacks2.l1_2;

import java.util.Map;

import app.viewmodel.ListingEditorViewModel;

import zd.c_2;

public final class ListingChipHandler implements c_2 {

    public final ListingEditorViewModel viewModel;

    public final l1_2 state;

    public final int kind;

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                return CreateListingScreenKt$CreateListingScreen$13$3$1.addMaterialChips(state, viewModel, (f1.u_2) p0);

            case 1:
                return CreateListingScreenKt$CreateListingScreen$13$3$1.selectChipIndex(state, viewModel, (int) p0);

            case 2:
                return CreateListingScreenKt$CreateListingScreen$13$3$1.addConditionChips(state, viewModel, (f1.u_2) p0);

            default:
                // This handler takes viewModel before state, the reverse of the other three
                // branches.
                return ListingFormComponentsKt.onPermissionsResult(viewModel, state, (Map) p0);
        }
    }

    /**
     * The two constructors differ only in parameter order and set all three fields the same way,
     * so either can be used.
     */
    public ListingChipHandler(l1_2 state, ListingEditorViewModel viewModel, int kind) {

        this.kind = kind;
        this.state = state;
        this.viewModel = viewModel;
    }

    public ListingChipHandler(ListingEditorViewModel viewModel, l1_2 state, int kind) {

        this.kind = kind;
        this.viewModel = viewModel;
        this.state = state;
    }
}
