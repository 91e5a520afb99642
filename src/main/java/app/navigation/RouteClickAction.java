package app.navigation;

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen;

// Click action chosen by kind: opens a screen or pops the back stack.
public final class RouteClickAction implements ld.a_2 {
    /**
     * Kinds 0 to 8 and 20 open a fixed screen. Kinds 9 to 19 and 21 to 28 make the same o() call,
     * and any other value, negative ones included, opens ProManage.
     */
    public final int kind;
    public final e6.g0_2 navigator;

    public RouteClickAction(e6.g0_2 navController, int kind) {
        this.kind = kind;
        this.navigator = navController;
    }

    @Override
    public final Object invoke() {
        // Case numbers must match the callers that build this action. ScreenContentLambda passes
        // 10 and 12, so renumbering these cases changes those back buttons.
        switch (kind) {
            case 0:
                {
                    String route = Screen.Updates.INSTANCE.getRoute();
                    // Every plain screen case passes null and 6 to this same call. Only the
                    // default branch navigates another way.
                    e6.g0_2.n(navigator, route, null, 6);
                    break;
                }
            case 1:
                {
                    String route = Screen.SendFeedback.INSTANCE.getRoute();
                    e6.g0_2.n(navigator, route, null, 6);
                    break;
                }
            case 2:
                {
                    String route = Screen.Guardian.INSTANCE.getRoute();
                    e6.g0_2.n(navigator, route, null, 6);
                    break;
                }
            case 3:
                {
                    String route = Screen.ProHub.INSTANCE.getRoute();
                    e6.g0_2.n(navigator, route, null, 6);
                    break;
                }
            case 4:
                {
                    String route = Screen.AccountStatus.INSTANCE.getRoute();
                    e6.g0_2.n(navigator, route, null, 6);
                    break;
                }
            case 5:
                {
                    String route = Screen.InviteFriends.INSTANCE.getRoute();
                    e6.g0_2.n(navigator, route, null, 6);
                    break;
                }
            case 6:
                {
                    String route = Screen.PaymentMethods.INSTANCE.getRoute();
                    e6.g0_2.n(navigator, route, null, 6);
                    break;
                }
            case 7:
                {
                    String route = Screen.TrustCenter.INSTANCE.getRoute();
                    e6.g0_2.n(navigator, route, null, 6);
                    break;
                }
            case 8:
                {
                    String route = Screen.DraftList.INSTANCE.getRoute();
                    e6.g0_2.n(navigator, route, null, 6);
                    break;
                }
            // Kinds 9 to 19 and 21 to 28 reach the identical call, so they differ only in where
            // they are created.
            case 9:
                navigator.o();
                break;
            case 10:
                navigator.o();
                break;
            case 11:
                navigator.o();
                break;
            case 12:
                navigator.o();
                break;
            case 13:
                navigator.o();
                break;
            case 14:
                navigator.o();
                break;
            case 15:
                navigator.o();
                break;
            case 16:
                navigator.o();
                break;
            case 17:
                navigator.o();
                break;
            case 18:
                navigator.o();
                break;
            case 19:
                navigator.o();
                break;
            // The only case in the 9 to 28 range that opens a screen instead of calling o().
            case 20:
                {
                    String route = Screen.GuardianCompose.INSTANCE.getRoute();
                    e6.g0_2.n(navigator, route, null, 6);
                    break;
                }
            case 21:
                navigator.o();
                break;
            case 22:
                navigator.o();
                break;
            case 23:
                navigator.o();
                break;
            case 24:
                navigator.o();
                break;
            case 25:
                navigator.o();
                break;
            case 26:
                navigator.o();
                break;
            case 27:
                navigator.o();
                break;
            case 28:
                navigator.o();
                break;
            // Unlike the other screen cases, this goes through m with a NavOptionsConfig built
            // from 12, so it is not the same as an n call.
            default:
                {
                    String route = Screen.ProManage.INSTANCE.getRoute();
                    NavOptionsConfig navOptionsConfig = new NavOptionsConfig(12);
                    navigator.m(navOptionsConfig, route);
                    break;
                }
        }
        return yc.q_2.a;
    }
}
