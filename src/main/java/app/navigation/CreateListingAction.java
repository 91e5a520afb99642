/*
 * A no-argument Kotlin function object that resets the listing editor view model and then opens
 * the create-listing route built with an empty string. Both branches of the switch on kind run the
 * same two steps, so every kind value, negative ones included, ends in the same navigation.
 */
package app.navigation;

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen;

import app.viewmodel.ListingEditorViewModel;

public final class CreateListingAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final int kind;
    public final ListingEditorViewModel viewModel;
    public final androidx.navigation.NavController navigator;

    public CreateListingAction(ListingEditorViewModel viewModel, androidx.navigation.NavController navigator, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.navigator = navigator;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (kind) {
            case 0: {
                // resetState runs before navigate, so the view model has already been reset when
                // the create-listing route is requested.
                this.viewModel.resetState();
                final String s = Screen.CreateListing.INSTANCE.createRoute("");
                this.navigator.navigate(s);
                break;
            }
            default: {
                this.viewModel.resetState();
                final String s2 = Screen.CreateListing.INSTANCE.createRoute("");
                this.navigator.navigate(s2);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
