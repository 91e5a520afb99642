/*
 * Turns a single callback argument into a navigation call, with the constructor's route index
 * deciding what the argument must be and which route it opens. Indices 0 through 2 and the
 * fallback treat it as an Int id. Index 3 treats it as a `ProDestination`.
 */
package app.navigation

import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import com.milarel.scrap_exchange_valuation_system.ui.pro.ProDestination

class RouteNavigator(
    private val navController: NavHostController,
    private val routeIndex: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?): Unit {
        // A null or wrongly typed argument for the chosen index makes the cast throw before any
        // navigation happens.
        when (routeIndex) {
            // Indices 0, 1 and 2 behave identically, so an id of 7 opens
            // `Screen.GuardianUser.createRoute(7)` whichever of them is used.
            0 -> {
                val id = value as Int
                navController.navigate(Screen.GuardianUser.createRoute(id))
            }
            1 -> {
                val id = value as Int
                navController.navigate(Screen.GuardianUser.createRoute(id))
            }
            2 -> {
                val id = value as Int
                navController.navigate(Screen.GuardianUser.createRoute(id))
            }
            3 -> {
                val destination = value as ProDestination
                // This `when` has no else branch, so it must stay exhaustive and every new
                // `ProDestination` constant needs a route mapping here.
                val route = when (destination) {
                    ProDestination.BULK_LIST -> Screen.ProBulkList.route
                    ProDestination.MANAGE_LISTINGS -> Screen.ProManage.route
                    ProDestination.WATCHLIST -> Screen.ProWatchlist.route
                    ProDestination.NETWORK -> Screen.ProNetwork.route
                    ProDestination.PLANNER -> Screen.ProPlanner.route
                    ProDestination.ANALYTICS -> Screen.ProAnalytics.route
                }
                navController.navigate(route)
            }
            else -> {
                // Any index above 3, or a negative one, falls through to the pickup route for the
                // given id.
                val id = value as Int
                navController.navigate(Screen.Pickup.createRoute(id))
            }
        }
        return Unit
    }
}
