package app.navigation;

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen;

/**
 * Navigation callback whose behaviour is fixed by the variant chosen at construction.
 */
public final class NavigationAction implements zd.a_2 {
  public final int variant;
  public final r6.c0_2 navController;

  public NavigationAction(r6.c0_2 navController, int variant) {
    this.variant = variant;
    this.navController = navController;
  }

  @Override // zd.a_2
  public final Object invoke() {
    // Only variant 15 goes to the GuardianCompose route. Variants 0 to 14, 16 to 20 and any other
    // value all call p() on the controller.
    switch (this.variant) {
      case 0:
        this.navController.p();
        break;
      case 1:
        this.navController.p();
        break;
      case 2:
        this.navController.p();
        break;
      case 3:
        this.navController.p();
        break;
      case 4:
        this.navController.p();
        break;
      case 5:
        this.navController.p();
        break;
      case 6:
        this.navController.p();
        break;
      case 7:
        this.navController.p();
        break;
      case 8:
        this.navController.p();
        break;
      case 9:
        this.navController.p();
        break;
      case 10:
        this.navController.p();
        break;
      case 11:
        this.navController.p();
        break;
      case 12:
        this.navController.p();
        break;
      case 13:
        this.navController.p();
        break;
      case 14:
        this.navController.p();
        break;
      case 15:
        r6.c0_2.o(this.navController, Screen.GuardianCompose.INSTANCE.getRoute(), null, 6);
        break;
      case 16:
        this.navController.p();
        break;
      case 17:
        this.navController.p();
        break;
      case 18:
        this.navController.p();
        break;
      case 19:
        this.navController.p();
        break;
      case 20:
        this.navController.p();
        break;
      default:
        this.navController.p();
        break;
    }
    // Every branch returns md.q_2.a, so the action hands no result back to its caller.
    return md.q_2.a;
  }
}
