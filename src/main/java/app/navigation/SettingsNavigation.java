/*
 * A no-argument action that refreshes the profile view model and then routes by variant: 0 and 2
 * go to ProfileSetup, 1 goes to Security, and any other value goes to Privacy. Navigation goes
 * through r6.c0_2.o with the navigator, the route, null and 6.
 */
package app.navigation;

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen;

import app.viewmodel.ProfileViewModel;

public final class SettingsNavigation implements zd.a_2 {
  public final int variant;
  public final ProfileViewModel profileController;
  public final r6.c0_2 navigator;

  public SettingsNavigation(ProfileViewModel profileController, r6.c0_2 navigator, int variant) {
    this.variant = variant;
    this.profileController = profileController;
    this.navigator = navigator;
  }

  @Override // zd.a_2
  public final Object invoke() {
    switch (this.variant) {
      case 0:
        // In every branch, refresh is called before navigation, so it has already been started
        // when the new route is requested.
        this.profileController.refresh();
        r6.c0_2.o(this.navigator, Screen.ProfileSetup.INSTANCE.getRoute(), null, 6);
        break;
      case 1:
        this.profileController.refresh();
        r6.c0_2.o(this.navigator, Screen.Security.INSTANCE.getRoute(), null, 6);
        break;
      case 2:
        this.profileController.refresh();
        r6.c0_2.o(this.navigator, Screen.ProfileSetup.INSTANCE.getRoute(), null, 6);
        break;
      default:
        this.profileController.refresh();
        r6.c0_2.o(this.navigator, Screen.Privacy.INSTANCE.getRoute(), null, 6);
        break;
    }
    // All branches end here and return md.q_2.a.
    return md.q_2.a;
  }
}
