package app.navigation;

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen;

import md.Unit;
import r6.c0_2;
import zd.Function1;

/**
 * One-argument callback that builds an id-based route and navigates to it. The destination screen
 * is chosen by the selector fixed at construction.
 */
public final class IdNavigationInvoker implements Function1 {

    public final int selector;
    public final c0_2 navigator;

    public IdNavigationInvoker(c0_2 navController, int i) {
        this.selector = i;
        this.navigator = navController;
    }

    @Override 
    public final Object invoke(Object obj) {
        // The argument is the id placed into the destination route.
        int intValue = ((Integer) obj).intValue();
        switch (this.selector) {
            case 0:
                String route = Screen.LearnEvent.INSTANCE.createRoute(intValue);
                c0_2.o(this.navigator, route, null, 6);
                break;
            case 1:
                String route2 = Screen.LearnTutorial.INSTANCE.createRoute(intValue);
                c0_2.o(this.navigator, route2, null, 6);
                break;
            // Branches 2 and 4 go through n with a NavigationOptions object instead of the shared
            // o call. Their arguments 0 and 2 differ and are kept per branch.
            case 2:
                String route3 = Screen.LearnTutorial.INSTANCE.createRoute(intValue);
                NavigationOptions navigationOptions = new NavigationOptions(0);
                this.navigator.n(navigationOptions, route3);
                break;
            case 3:
                String route4 = Screen.LearnQuestion.INSTANCE.createRoute(intValue);
                c0_2.o(this.navigator, route4, null, 6);
                break;
            case 4:
                String route5 = Screen.LearnQuestion.INSTANCE.createRoute(intValue);
                NavigationOptions navigationOptions2 = new NavigationOptions(2);
                this.navigator.n(navigationOptions2, route5);
                break;
            case 5:
                String route6 = Screen.LearnEvent.INSTANCE.createRoute(intValue);
                c0_2.o(this.navigator, route6, null, 6);
                break;
            // Branches 6, 7 and 8 all open GuardianUser, and branches 0 and 5 both open
            // LearnEvent.
            case 6:
                String route7 = Screen.GuardianUser.INSTANCE.createRoute(intValue);
                c0_2.o(this.navigator, route7, null, 6);
                break;
            case 7:
                String route8 = Screen.GuardianUser.INSTANCE.createRoute(intValue);
                c0_2.o(this.navigator, route8, null, 6);
                break;
            case 8:
                String route9 = Screen.GuardianUser.INSTANCE.createRoute(intValue);
                c0_2.o(this.navigator, route9, null, 6);
                break;
            // Any selector outside 0 to 8 opens GuardianEditAnnouncement for the given id.
            default:
                String route10 = Screen.GuardianEditAnnouncement.INSTANCE.createRoute(intValue);
                c0_2.o(this.navigator, route10, null, 6);
                break;
        }
        return Unit.INSTANCE;
    }
}
