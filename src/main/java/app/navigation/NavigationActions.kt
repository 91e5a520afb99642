/*
 * Performs one fixed navigation per kind when invoked with no arguments. Most kinds push a single
 * screen route. Kinds 1, 3 and 17 pop the whole back stack with popUpTo(0) and use
 * launchSingleTop, and kind 1 also clears SessionEvents before going Home. Any kind without a
 * branch, such as 4 or 22, pops the back stack instead.
 */
package app.navigation

import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.data.local.SessionEvents
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

class NavigationActions(
    private val navigator: NavController,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> navigator.navigate(Screen.Register.route)
            1 -> {
                // Session events are cleared before the Home navigation starts, so the new Home
                // entry is created after the clear.
                SessionEvents.clear()
                navigator.navigate(Screen.Home.route) {
                    // Popping up to 0 removes every entry, so pressing back from Home cannot reach
                    // earlier screens.
                    popUpTo(0)
                    launchSingleTop = true
                }
            }
            2 -> navigator.navigate(Screen.ForgotPassword.route)
            3 -> {
                navigator.navigate(Screen.Home.route) {
                    popUpTo(0)
                    launchSingleTop = true
                }
            }
            9 -> navigator.navigate(Screen.AccountStatus.route)
            10 -> navigator.navigate(Screen.SmartCapture.route)
            // Marketplace builds its route through createRoute() with no arguments rather than
            // using a fixed route string.
            11 -> navigator.navigate(Screen.Marketplace.createRoute())
            12 -> navigator.navigate(Screen.MyListings.route)
            13 -> navigator.navigate(Screen.MyOffers.route)
            14 -> navigator.navigate(Screen.LocalMap.route)
            15 -> navigator.navigate(Screen.MyPickups.route)
            16 -> navigator.navigate(Screen.TrustCenter.route)
            17 -> {
                navigator.navigate(Screen.Settings.route) {
                    popUpTo(0)
                    launchSingleTop = true
                }
            }
            18 -> navigator.navigate(Screen.Activity.route)
            19 -> navigator.navigate(Screen.Updates.route)
            20 -> navigator.navigate(Screen.Privacy.route)
            21 -> navigator.navigate(Screen.Security.route)
            24 -> navigator.navigate(Screen.SavedSearches.route)
            25 -> navigator.navigate(Screen.Auctions.route)
            else -> navigator.popBackStack()
        }
    }
}
