/*
 * A no-argument action that clears the listing editor's state and then navigates to the
 * create-listing route built from an empty string. Both variant branches do the same two steps in
 * the same order.
 */
package app.navigation;

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen;

import app.viewmodel.ListingEditorViewModel;

public final class CreateListingNavigation implements kotlin.jvm.functions.Function0<kotlin.Unit> {
  public final int variant;
  public final ListingEditorViewModel listingViewModel;
  public final androidx.navigation.NavController navigator;

  public CreateListingNavigation(ListingEditorViewModel listingEditorViewModel, androidx.navigation.NavController navController, int variant) {
    this.variant = variant;
    this.listingViewModel = listingEditorViewModel;
    this.navigator = navController;
  }

  @Override // kotlin.jvm.functions.Function0
  public final kotlin.Unit invoke() {
    switch (this.variant) {
      case 0:
        // The reset comes before navigate, so the editor state is already cleared when the new
        // route is pushed.
        this.listingViewModel.resetState();
        this.navigator.navigate(Screen.CreateListing.INSTANCE.createRoute(""));
        break;
      default:
        this.listingViewModel.resetState();
        this.navigator.navigate(Screen.CreateListing.INSTANCE.createRoute(""));
        break;
    }
    return kotlin.Unit.INSTANCE;
  }
}
