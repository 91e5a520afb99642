package app.navigation;

import android.os.Bundle;

import com.milarel.scrap_exchange_valuation_system.ui.components.AppBottomBarKt;

/**
 * Draws the bottom bar only when showBottomBar is true; otherwise this content emits nothing and
 * caches no handler.
 */
public final class BottomBarContent implements zd.e_2 {
  public final boolean showBottomBar;
  public final String currentRoute;
  public final Bundle arguments;
  public final r6.c0_2 navigator;

  public BottomBarContent(boolean showBottomBar, String currentRoute, Bundle arguments, r6.c0_2 navigator) {
    this.showBottomBar = showBottomBar;
    this.currentRoute = currentRoute;
    this.arguments = arguments;
    this.navigator = navigator;
  }

  @Override // zd.e_2
  public final Object invoke(Object obj, Object obj2) {
    c2.n_2 composer = (c2.n_2) obj;
    if ((((Number) obj2).intValue() & 3) != 2 || !((c2.u_2) composer).G()) {
      if (this.showBottomBar) {
        c2.u_2 composer3 = (c2.u_2) composer;
        composer3.d0(1586580373);
        // The bar's handler is NavActionAdapter variant 0. It is rebuilt only when the navigator
        // check reports a change or the slot holds c2.m_2.a.
        boolean changed = composer3.i(this.navigator);
        Object remembered = composer3.R();
        if (changed || remembered == c2.m_2.a) {
          NavActionAdapter navActionAdapter = new NavActionAdapter(this.navigator, 0);
          composer3.o0(navActionAdapter);
          remembered = navActionAdapter;
        }
        composer3.r(false);
        AppBottomBarKt.AppBottomBar(this.currentRoute, this.arguments, (zd.c_2) remembered, null, composer3, 0, 8);
      }
    } else {
      ((c2.u_2) composer).X();
    }
    return md.q_2.a;
  }
}
