/*
 * Packs many no-argument navigation actions into one Function0, with an int selector, fixed at
 * construction, choosing which action runs. Selector 0 opens Home through the static q call.
 * Selectors 1, 10, 22 and 28 open a route through n, each with its own ActionCallback. Selectors
 * 2, 3, 4, 7, 8, 13, 14, 15 and 17 open a route through the static o call. The remaining selectors
 * call p on the navigator, and invoke always returns Unit.
 */
package app.navigation;

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen;

import md.Unit;
import r6.c0_2;
import zd.Function0;

public final class NavigationRouteInvoker implements Function0 {

    /**
     * Values 0 to 28 have their own branches; any other value takes the default branch, which
     * matches the p branches.
     */
    public final int selector;
    /**
     * Shared by every branch; each invoke makes exactly one call on it.
     */
    public final c0_2 navigator;

    public NavigationRouteInvoker(c0_2 navController, int i) {
        this.selector = i;
        this.navigator = navController;
    }

    @Override 
    public final Object invoke() {
        // Branches either open a fixed screen or pop the back stack.
        switch (this.selector) {
            case 0:
                String route = Screen.Home.INSTANCE.getRoute();
                // Only this branch uses q, passing just the navigator and the route.
                c0_2.q(this.navigator, route);
                break;
            case 1:
                String route2 = Screen.MyListings.INSTANCE.getRoute();
                // The int given to ActionCallback selects the options applied with this route;
                // each n branch uses its own value: 21, 22, 26 or 28.
                ActionCallback navigationOptions = new ActionCallback(21);
                this.navigator.n(navigationOptions, route2);
                break;
            case 2:
                String route3 = Screen.DraftList.INSTANCE.getRoute();
                // The plain open shape is the navigator, the route, null and 6, repeated unchanged
                // in every o branch.
                c0_2.o(this.navigator, route3, null, 6);
                break;
            case 3:
                String route4 = Screen.SmartCapture.INSTANCE.getRoute();
                c0_2.o(this.navigator, route4, null, 6);
                break;
            case 4:
                String route5 = Screen.Privacy.INSTANCE.getRoute();
                c0_2.o(this.navigator, route5, null, 6);
                break;
            case 5:
                // Selectors 5, 6, 9, 11, 12, 16, 18 to 21 and 23 to 27 each make this same single
                // p call and open no screen.
                this.navigator.p();
                break;
            case 6:
                this.navigator.p();
                break;
            case 7:
                // The only branch that builds its route with an argument, always the fixed value
                // 1, rather than reading a fixed route.
                String offersRoute = Screen.MyOffers.INSTANCE.createRoute(1);
                c0_2.o(this.navigator, offersRoute, null, 6);
                break;
            case 8:
                String route6 = Screen.RecurringPickups.INSTANCE.getRoute();
                c0_2.o(this.navigator, route6, null, 6);
                break;
            case 9:
                this.navigator.p();
                break;
            case 10:
                String route7 = Screen.Login.INSTANCE.getRoute();
                ActionCallback navigationOptions2 = new ActionCallback(22);
                this.navigator.n(navigationOptions2, route7);
                break;
            case 11:
                this.navigator.p();
                break;
            case 12:
                this.navigator.p();
                break;
            case 13:
                String route8 = Screen.Transactions.INSTANCE.getRoute();
                c0_2.o(this.navigator, route8, null, 6);
                break;
            case 14:
                String route9 = Screen.PaymentMethods.INSTANCE.getRoute();
                c0_2.o(this.navigator, route9, null, 6);
                break;
            case 15:
                String route10 = Screen.SafetyGuidelines.INSTANCE.getRoute();
                c0_2.o(this.navigator, route10, null, 6);
                break;
            case 16:
                this.navigator.p();
                break;
            case 17:
                String route11 = Screen.MyPickups.INSTANCE.getRoute();
                c0_2.o(this.navigator, route11, null, 6);
                break;
            case 18:
                this.navigator.p();
                break;
            case 19:
                this.navigator.p();
                break;
            case 20:
                this.navigator.p();
                break;
            case 21:
                this.navigator.p();
                break;
            case 22:
                String route12 = Screen.Home.INSTANCE.getRoute();
                ActionCallback navigationOptions3 = new ActionCallback(26);
                // Selectors 0 and 22 both lead to Home, but this one goes through n with option
                // code 26, where selector 0 uses q.
                this.navigator.n(navigationOptions3, route12);
                break;
            case 23:
                this.navigator.p();
                break;
            case 24:
                this.navigator.p();
                break;
            case 25:
                this.navigator.p();
                break;
            case 26:
                this.navigator.p();
                break;
            case 27:
                this.navigator.p();
                break;
            case 28:
                String route13 = Screen.ActivityJourney.INSTANCE.getRoute();
                ActionCallback navigationOptions4 = new ActionCallback(28);
                this.navigator.n(navigationOptions4, route13);
                break;
            // Any selector outside 0 to 28, negative ones included, lands here.
            default:
                this.navigator.p();
                break;
        }
        return Unit.INSTANCE;
    }
}
