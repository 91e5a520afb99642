/*
 * A two-argument function object that, by kind, shows ModerationScreen with a CommunityViewModel
 * or GuardianHomeScreen with a GuardianViewModel, handing each a back action built from
 * RouteClickAction. The first argument is cast to y1.m_2 and y1.q_2, and the second must be a
 * Number. A cached object is rebuilt and passed to o0 only when the change check on navigator is
 * true or R() returns y1.l_2.a; otherwise the object from R() is reused.
 */
package app.navigation;

import app.viewmodel.CommunityViewModel;
import app.viewmodel.GuardianViewModel;

import com.milarel.scrap_exchange_valuation_system.ui.guardian.GuardianHomeScreensKt;
import com.milarel.scrap_exchange_valuation_system.ui.learn.ModerationScreenKt;

// Composable content for the moderation screen (kind 0) or the guardian home screen.
public final class ScreenContentLambda implements ld.e_2 {
    public final e6.g0_2 navigator;
    /**
     * It is held as androidx.lifecycle.c1_2 and cast inside invoke. Kind 0 needs a
     * CommunityViewModel and any other kind needs a GuardianViewModel, or the cast throws
     * ClassCastException.
     */
    public final androidx.lifecycle.c1_2 viewModel;
    public final int kind;

    public ScreenContentLambda(androidx.lifecycle.c1_2 viewModel, e6.g0_2 navigator, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                y1.m_2 composer = (y1.m_2) p0;
                y1.q_2 skippingComposer;
                // Only bits 0 and 1 of p1 are tested. If p1 is 6 (binary 110), the result is 2, so
                // G() is consulted, and a true result leads to X() with no screen call. If p1 is
                // 7, the result is 3, so control goes straight to the else branch.
                if ((((Number) p1).intValue() & 3) == 2 && (skippingComposer = (y1.q_2) composer).G()) {
                    skippingComposer.X();
                } else {
                    CommunityViewModel communityViewModel = (CommunityViewModel) this.viewModel;
                    y1.q_2 group = (y1.q_2) composer;
                    group.d0(-1489784733);
                    e6.g0_2 navigator = this.navigator;
                    boolean changed = group.i(navigator);
                    Object backAction = group.R();
                    if (changed || backAction == y1.l_2.a) {
                        // Kind 10 of RouteClickAction calls navigateUp(), so this back action
                        // calls navigateUp() on the same navigator.
                        backAction = new RouteClickAction(navigator, 10);
                        group.o0(backAction);
                    }
                    ld.a_2 onBack = (ld.a_2) backAction;
                    group.r(false);
                    ModerationScreenKt.ModerationScreen(communityViewModel, onBack, group, 0);
                }
                return yc.q_2.a;
            }
            default: {
                y1.m_2 composer = (y1.m_2) p0;
                y1.q_2 skippingComposer;
                if ((((Number) p1).intValue() & 3) == 2 && (skippingComposer = (y1.q_2) composer).G()) {
                    skippingComposer.X();
                } else {
                    GuardianViewModel guardianViewModel = (GuardianViewModel) this.viewModel;
                    y1.q_2 group = (y1.q_2) composer;
                    group.d0(-1489772477);
                    e6.g0_2 navigator = this.navigator;
                    boolean changed = group.i(navigator);
                    Object backAction = group.R();
                    y1.u0_2 empty = y1.l_2.a;
                    if (changed || backAction == empty) {
                        backAction = new RouteClickAction(navigator, 12);
                        group.o0(backAction);
                    }
                    ld.a_2 onBack = (ld.a_2) backAction;
                    // The same rule caches a second object, a NavigationReference with kind 4.
                    // Here the check is the boolean that a0.r_2.t returns for the group, false, a
                    // new integer key and the navigator.
                    boolean navigatorChanged = a0.r_2.t(group, false, -1489771119, navigator);
                    Object navigateReference = group.R();
                    if (navigatorChanged || navigateReference == empty) {
                        navigateReference = new NavigationReference(navigator, 4);
                        group.o0(navigateReference);
                    }
                    sd.e_2 onNavigate = (sd.e_2) navigateReference;
                    group.r(false);
                    GuardianHomeScreensKt.GuardianHomeScreen(guardianViewModel, onBack, (ld.c_2) onNavigate, group, 0);
                }
                return yc.q_2.a;
            }
        }
    }
}
