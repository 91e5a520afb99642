/*
 * Turns a numeric id into a navigation call, as a Function1 that can be handed out as a click or
 * selection callback. The selector fixed at construction picks which Screen builds the route from
 * the id and whether the navigation runs in single-top mode. Each invoke builds the route string,
 * navigates with the stored NavController and returns Unit.
 */
package app.navigation;

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen;

import androidx.navigation.NavController;
import androidx.navigation.NavOptionsBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IdNavigationInvoker implements Function1<Integer, Unit> {

    /**
     * Values 0 to 8 have their own branches; every other value, including negatives, falls to the
     * announcement-edit route.
     */
    public final int selector;
    /**
     * The NavController that every branch navigates with; nothing else reaches it.
     */
    public final NavController navigator;

    public IdNavigationInvoker(NavController navController, int i) {
        this.selector = i;
        this.navigator = navController;
    }

    @Override 
    public final Unit invoke(Integer obj) {
        // The argument is the id placed into the destination route.
        int intValue = obj.intValue();
        switch (this.selector) {
            case 0:
                // Selectors 0 and 5 both open the event screen with a plain navigate.
                String route = Screen.LearnEvent.INSTANCE.createRoute(intValue);
                this.navigator.navigate(route);
                break;
            case 1:
                String route2 = Screen.LearnTutorial.INSTANCE.createRoute(intValue);
                this.navigator.navigate(route2);
                break;
            // Branches 2 and 4 pass an options block (single top) instead of the plain navigate
            // call.
            case 2:
                String route3 = Screen.LearnTutorial.INSTANCE.createRoute(intValue);
                // Single top means that if this destination is already on top of the back stack,
                // it is reused instead of pushing a second copy.
                Function1<NavOptionsBuilder, Unit> navigationOptions = options -> { options.setLaunchSingleTop(true); return Unit.INSTANCE; };
                this.navigator.navigate(route3, navigationOptions);
                break;
            case 3:
                // Selectors 3 and 4 build the same question route and differ only in the
                // single-top option.
                String route4 = Screen.LearnQuestion.INSTANCE.createRoute(intValue);
                this.navigator.navigate(route4);
                break;
            case 4:
                String route5 = Screen.LearnQuestion.INSTANCE.createRoute(intValue);
                Function1<NavOptionsBuilder, Unit> navigationOptions2 = options -> { options.setLaunchSingleTop(true); return Unit.INSTANCE; };
                this.navigator.navigate(route5, navigationOptions2);
                break;
            case 5:
                String route6 = Screen.LearnEvent.INSTANCE.createRoute(intValue);
                this.navigator.navigate(route6);
                break;
            case 6:
                // Selectors 6, 7 and 8 all open the guardian user screen for the id.
                String route7 = Screen.GuardianUser.INSTANCE.createRoute(intValue);
                this.navigator.navigate(route7);
                break;
            case 7:
                String route8 = Screen.GuardianUser.INSTANCE.createRoute(intValue);
                this.navigator.navigate(route8);
                break;
            case 8:
                String route9 = Screen.GuardianUser.INSTANCE.createRoute(intValue);
                this.navigator.navigate(route9);
                break;
            // The default branch, for example selector 9, builds the announcement-edit route from
            // the id.
            default:
                String route10 = Screen.GuardianEditAnnouncement.INSTANCE.createRoute(intValue);
                this.navigator.navigate(route10);
                break;
        }
        return Unit.INSTANCE;
    }
}
