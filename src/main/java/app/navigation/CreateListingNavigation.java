package app.navigation;

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen;

import app.viewmodel.ListingEditorViewModel;

public final class CreateListingNavigation implements zd.a_2 {
  public final int variant;
  public final ListingEditorViewModel listingViewModel;
  public final r6.c0_2 navigator;

  public CreateListingNavigation(ListingEditorViewModel listingEditorViewModel, r6.c0_2 navController, int variant) {
    this.variant = variant;
    this.listingViewModel = listingEditorViewModel;
    this.navigator = navController;
  }

  @Override // zd.a_2
  public final Object invoke() {
    // Both variants reset the editor state first, so the CreateListing route is always entered
    // after resetState() has run.
    switch (this.variant) {
      case 0:
        this.listingViewModel.resetState();
        r6.c0_2.o(this.navigator, Screen.CreateListing.INSTANCE.createRoute(""), null, 6);
        break;
      default:
        this.listingViewModel.resetState();
        r6.c0_2.o(this.navigator, Screen.CreateListing.INSTANCE.createRoute(""), null, 6);
        break;
    }
    return md.q_2.a;
  }
}
