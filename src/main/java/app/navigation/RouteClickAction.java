/*
 * A no-argument click handler whose kind, fixed at construction, picks one of three outcomes on
 * invoke: navigate to a fixed screen route, call navigateUp() on the held NavController, or open
 * ProManage with launchSingleTop set. Nothing is stored between calls, so one instance can be
 * invoked again and again and repeats the same action each time. ScreenContentLambda builds
 * instances with kinds 10 and 12 as back actions, and both fall in the navigateUp() cases.
 */
package app.navigation;

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen;

// Click action chosen by kind: opens a screen or pops the back stack.
public final class RouteClickAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * Kinds 0 to 8 and 20 open a fixed screen. Kinds 9 to 19 and 21 to 28 make the same navigateUp() call,
     * and any other value, negative ones included, opens ProManage.
     */
    public final int kind;
    /**
     * This is the NavController that every branch acts on. It is set once in the constructor and
     * never replaced.
     */
    public final androidx.navigation.NavController navigator;

    /**
     * A negative or too-large kind is not rejected here. It only picks the branch when invoke
     * runs.
     */
    public RouteClickAction(androidx.navigation.NavController navController, int kind) {
        this.kind = kind;
        this.navigator = navController;
    }

    @Override
    public final kotlin.Unit invoke() {
        // Worked cases: kind 3 navigates to the ProHub route, kind 15 calls navigateUp(), kind 20
        // opens GuardianCompose, and kind 29 reaches default and opens ProManage.
        switch (kind) {
            case 0:
                {
                    String route = Screen.Updates.INSTANCE.getRoute();
                    // Every plain screen case makes this same call. Only the default branch
                    // navigates another way.
                    navigator.navigate(route);
                    break;
                }
            case 1:
                {
                    String route = Screen.SendFeedback.INSTANCE.getRoute();
                    // Routes come from each Screen object's getRoute(), so the route strings are
                    // defined there, not in this class.
                    navigator.navigate(route);
                    break;
                }
            case 2:
                {
                    String route = Screen.Guardian.INSTANCE.getRoute();
                    navigator.navigate(route);
                    break;
                }
            case 3:
                {
                    String route = Screen.ProHub.INSTANCE.getRoute();
                    navigator.navigate(route);
                    break;
                }
            case 4:
                {
                    String route = Screen.AccountStatus.INSTANCE.getRoute();
                    navigator.navigate(route);
                    break;
                }
            case 5:
                {
                    String route = Screen.InviteFriends.INSTANCE.getRoute();
                    navigator.navigate(route);
                    break;
                }
            case 6:
                {
                    String route = Screen.PaymentMethods.INSTANCE.getRoute();
                    navigator.navigate(route);
                    break;
                }
            case 7:
                {
                    String route = Screen.TrustCenter.INSTANCE.getRoute();
                    navigator.navigate(route);
                    break;
                }
            case 8:
                {
                    String route = Screen.DraftList.INSTANCE.getRoute();
                    navigator.navigate(route);
                    break;
                }
            case 9:
                // The result of navigateUp() is ignored, so whether there was anything to go back
                // to makes no difference to what invoke returns.
                navigator.navigateUp();
                break;
            case 10:
                navigator.navigateUp();
                break;
            case 11:
                navigator.navigateUp();
                break;
            case 12:
                navigator.navigateUp();
                break;
            case 13:
                navigator.navigateUp();
                break;
            case 14:
                navigator.navigateUp();
                break;
            case 15:
                navigator.navigateUp();
                break;
            case 16:
                navigator.navigateUp();
                break;
            case 17:
                navigator.navigateUp();
                break;
            case 18:
                navigator.navigateUp();
                break;
            case 19:
                navigator.navigateUp();
                break;
            // The only case in the 9 to 28 range that opens a screen instead of calling navigateUp().
            case 20:
                {
                    String route = Screen.GuardianCompose.INSTANCE.getRoute();
                    navigator.navigate(route);
                    break;
                }
            case 21:
                navigator.navigateUp();
                break;
            case 22:
                navigator.navigateUp();
                break;
            case 23:
                navigator.navigateUp();
                break;
            case 24:
                navigator.navigateUp();
                break;
            case 25:
                navigator.navigateUp();
                break;
            case 26:
                navigator.navigateUp();
                break;
            case 27:
                navigator.navigateUp();
                break;
            case 28:
                navigator.navigateUp();
                break;
            // Unlike the other screen cases, this passes an options block (single top), so it is
            // not the same as a plain navigate call.
            default:
                {
                    String route = Screen.ProManage.INSTANCE.getRoute();
                    // The options lambda sets launchSingleTop to true and returns Unit, as
                    // Function1<NavOptionsBuilder, Unit> requires. With it, opening ProManage
                    // while it is already at the top of the back stack does not push a second
                    // copy.
                    kotlin.jvm.functions.Function1<androidx.navigation.NavOptionsBuilder, kotlin.Unit> navOptionsConfig = options -> { options.setLaunchSingleTop(true); return kotlin.Unit.INSTANCE; };
                    navigator.navigate(route, navOptionsConfig);
                    break;
                }
        }
        // Every branch ends here and returns Unit.INSTANCE, so the Function0<Unit> contract holds
        // whatever kind was given.
        return kotlin.Unit.INSTANCE;
    }
}
