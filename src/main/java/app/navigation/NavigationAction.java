/*
 * A no-argument action bound to a NavController and an integer variant. Invoking it pops the back
 * stack, or, for one variant, navigates to the GuardianCompose route. Several variant numbers are
 * used by callers, such as 4 and 6 in ScreenContent, and all of those pop.
 */
package app.navigation;

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen;

public final class NavigationAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
  public final int variant;
  public final androidx.navigation.NavController navController;

  public NavigationAction(androidx.navigation.NavController navController, int variant) {
    this.variant = variant;
    this.navController = navController;
  }

  @Override // kotlin.jvm.functions.Function0
  public final kotlin.Unit invoke() {
    // Only variant 15 goes to the GuardianCompose route. Variants 0 to 14, 16 to 20 and any other
    // value all call popBackStack() on the controller.
    switch (this.variant) {
      case 0:
        // popBackStack's boolean result is not read, so the action behaves the same whether or not
        // an entry was removed.
        this.navController.popBackStack();
        break;
      case 1:
        this.navController.popBackStack();
        break;
      case 2:
        this.navController.popBackStack();
        break;
      case 3:
        this.navController.popBackStack();
        break;
      case 4:
        this.navController.popBackStack();
        break;
      case 5:
        this.navController.popBackStack();
        break;
      case 6:
        this.navController.popBackStack();
        break;
      case 7:
        this.navController.popBackStack();
        break;
      case 8:
        this.navController.popBackStack();
        break;
      case 9:
        this.navController.popBackStack();
        break;
      case 10:
        this.navController.popBackStack();
        break;
      case 11:
        this.navController.popBackStack();
        break;
      case 12:
        this.navController.popBackStack();
        break;
      case 13:
        this.navController.popBackStack();
        break;
      case 14:
        this.navController.popBackStack();
        break;
      case 15:
        // null is passed for both the options and the extras, so the route is pushed with default
        // navigation behavior and nothing is popped first.
        this.navController.navigate(Screen.GuardianCompose.INSTANCE.getRoute(), null, null);
        break;
      case 16:
        this.navController.popBackStack();
        break;
      case 17:
        this.navController.popBackStack();
        break;
      case 18:
        this.navController.popBackStack();
        break;
      case 19:
        this.navController.popBackStack();
        break;
      case 20:
        this.navController.popBackStack();
        break;
      default:
        this.navController.popBackStack();
        break;
    }
    // Every branch returns Unit, so the action hands no result back to its caller.
    return kotlin.Unit.INSTANCE;
  }
}
