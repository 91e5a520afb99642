/*
 * A Compose content lambda that draws the moderation screen for variant 0 and the guardian home
 * screen for any other variant. Each drawing run keeps a NavigationAction bound to the navigator
 * (variant 4 or 6, both of which pop the back stack) and passes it as the screen's callback. The
 * guardian screen also gets a second kept object, a NavActionAdapter with variant 4. When the
 * flags' low two bits equal 2 and composer G() is true, it calls X() instead.
 */
package app.navigation;

import com.milarel.scrap_exchange_valuation_system.ui.guardian.GuardianHomeScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.learn.ModerationScreenKt;

import app.viewmodel.GuardianViewModel;
import app.viewmodel.LearnViewModel;

public final class ScreenContent implements zd.e_2 {
  public final int variant;
  /**
   * Shared by every kept handler built here. When it changes, the handlers are rebuilt around the
   * new instance.
   */
  public final r6.c0_2 navigator;
  /**
   * Typed only as androidx.lifecycle.f1_2 and cast per branch when invoked.
   */
  public final androidx.lifecycle.f1_2 viewModel;

  public ScreenContent(androidx.lifecycle.f1_2 viewModel, r6.c0_2 navigator, int variant) {
    this.variant = variant;
    this.viewModel = viewModel;
    this.navigator = navigator;
  }

  @Override // zd.e_2
  public final Object invoke(Object obj, Object obj2) {
    switch (this.variant) {
      case 0: {
        c2.n_2 composer = (c2.n_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((c2.u_2) composer).G()) {
          // viewModel must be a LearnViewModel for variant 0 and an GuardianViewModel
          // otherwise. A mismatch throws ClassCastException only when this runs, not at
          // construction.
          LearnViewModel learnViewModel = (LearnViewModel) this.viewModel;
          c2.u_2 composer3 = (c2.u_2) composer;
          composer3.d0(-1489405181);
          boolean changed = composer3.i(this.navigator);
          // The stored object is replaced only when i(navigator) is true or R() returns c2.m_2.a.
          // Otherwise the earlier NavigationAction is reused.
          Object remembered = composer3.R();
          if (changed || remembered == c2.m_2.a) {
            // Variant 4 hits the popBackStack case in NavigationAction, so the moderation screen's
            // callback goes back one entry.
            NavigationAction navigationAction = new NavigationAction(this.navigator, 4);
            composer3.o0(navigationAction);
            remembered = navigationAction;
          }
          zd.a_2 function0 = (zd.a_2) remembered;
          composer3.r(false);
          ModerationScreenKt.ModerationScreen(learnViewModel, function0, composer3, 0);
        } else {
          ((c2.u_2) composer).X();
        }
        return md.q_2.a;
      }
      default: {
        c2.n_2 composer = (c2.n_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((c2.u_2) composer).G()) {
          GuardianViewModel announcementsViewModel3 = (GuardianViewModel) this.viewModel;
          c2.u_2 composer3 = (c2.u_2) composer;
          composer3.d0(-1489392925);
          boolean changed = composer3.i(this.navigator);
          Object remembered = composer3.R();
          if (changed || remembered == c2.m_2.a) {
            // Variant 6 also pops the back stack in NavigationAction.
            remembered = new NavigationAction(this.navigator, 6);
            composer3.o0(remembered);
          }
          zd.a_2 function0 = (zd.a_2) remembered;
          // The value from s8.a_2.x, called with false, a second key and the navigator, decides
          // whether the second stored object is rebuilt.
          boolean navigatorChanged = s8.a_2.x(composer3, false, -1489391567, this.navigator);
          Object rememberedHandler = composer3.R();
          if (navigatorChanged || rememberedHandler == c2.m_2.a) {
            // This object is passed to GuardianHomeScreen as its zd.c_2 argument and rebuilt under
            // the same rule as the first handler.
            rememberedHandler = new NavActionAdapter(this.navigator, 4);
            composer3.o0(rememberedHandler);
          }
          composer3.r(false);
          GuardianHomeScreensKt.GuardianHomeScreen(announcementsViewModel3, function0, (zd.c_2) rememberedHandler, composer3, 0);
        } else {
          ((c2.u_2) composer).X();
        }
        return md.q_2.a;
      }
    }
  }
}
