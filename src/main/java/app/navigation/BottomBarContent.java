/*
 * A Compose content lambda that draws the bottom bar only when showBottomBar is true, passing the
 * current route, the arguments bundle and a kept tab handler to AppBottomBar. When showBottomBar
 * is false, a full run emits nothing. When the low two flag bits equal 2 and the composer can
 * skip, it skips instead.
 */
package app.navigation;

import android.os.Bundle;

import com.milarel.scrap_exchange_valuation_system.ui.components.AppBottomBarKt;

public final class BottomBarContent implements kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> {
  public final boolean showBottomBar;
  public final String currentRoute;
  public final Bundle arguments;
  public final androidx.navigation.NavHostController navigator;

  public BottomBarContent(boolean showBottomBar, String currentRoute, Bundle arguments, androidx.navigation.NavHostController navigator) {
    this.showBottomBar = showBottomBar;
    this.currentRoute = currentRoute;
    this.arguments = arguments;
    this.navigator = navigator;
  }

  @Override // kotlin.jvm.functions.Function2
  public final kotlin.Unit invoke(androidx.compose.runtime.Composer obj, Integer obj2) {
    androidx.compose.runtime.Composer composer = obj;
    // This is the negation of the skip test. Flags 2 with skipping allowed go to the else branch,
    // while flags 2 with skipping refused, or flags 0, draw.
    if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
      if (this.showBottomBar) {
        androidx.compose.runtime.Composer composer3 = composer;
        composer3.startReplaceGroup(1586580373);
        // The bar's handler opens the tab with navigateTab. It is rebuilt only when the navigator
        // check reports a change or the slot holds Composer.Companion.getEmpty().
        boolean changed = composer3.changedInstance(this.navigator);
        Object remembered = composer3.rememberedValue();
        if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
          final androidx.navigation.NavHostController tabNavigator = this.navigator;
          // The handler captures a local copy of the navigator, not this. The kept handler
          // therefore refers only to the controller, and a route string from the bar is forwarded
          // to navigateTab.
          kotlin.jvm.functions.Function1<String, kotlin.Unit> navActionAdapter = route -> { NavigationAdapterKt.navigateTab(tabNavigator, route); return kotlin.Unit.INSTANCE; };
          composer3.updateRememberedValue(navActionAdapter);
          remembered = navActionAdapter;
        }
        composer3.endReplaceGroup();
        // The kept handler is passed even when it was reused, so the bar keeps the same handler
        // object while the navigator is unchanged.
        AppBottomBarKt.AppBottomBar(this.currentRoute, this.arguments, (kotlin.jvm.functions.Function1<String, kotlin.Unit>) remembered, null, composer3, 0, 8);
      }
    } else {
      composer.skipToGroupEnd();
    }
    return kotlin.Unit.INSTANCE;
  }
}
