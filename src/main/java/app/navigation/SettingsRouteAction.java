/*
 * A no-argument action that reloads the profile through ProfileViewModel and then navigates to a
 * settings route chosen by kind: 0 and 1 both lead to ProfileSetup, 2 leads to Privacy, and any
 * other value leads to Security. Every branch calls loadProfile before it passes the route, null
 * and 6 to the static e6.g0_2.n, and then returns yc.q_2.a.
 */
package app.navigation;

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen;

import app.viewmodel.ProfileViewModel;

public final class SettingsRouteAction implements ld.a_2 {

    public final int kind;
    public final e6.g0_2 navigator;
    public final ProfileViewModel viewModel;

    public SettingsRouteAction(ProfileViewModel viewModel, e6.g0_2 navigator, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                viewModel.loadProfile();
                String route = Screen.ProfileSetup.INSTANCE.getRoute();
                // The same null and 6 are passed in every branch; only the route string differs.
                e6.g0_2.n(navigator, route, null, 6);
                break;
            case 1:
                viewModel.loadProfile();
                String route2 = Screen.ProfileSetup.INSTANCE.getRoute();
                e6.g0_2.n(navigator, route2, null, 6);
                break;
            case 2:
                viewModel.loadProfile();
                String route3 = Screen.Privacy.INSTANCE.getRoute();
                e6.g0_2.n(navigator, route3, null, 6);
                break;
            default:
                viewModel.loadProfile();
                String route4 = Screen.Security.INSTANCE.getRoute();
                e6.g0_2.n(navigator, route4, null, 6);
                break;
        }
        return yc.q_2.a;
    }
}
