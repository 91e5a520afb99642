/*
 * Turns an integer actionId into a single navigation call on the controller and works as a plain
 * () -> Unit click handler. Ids with no destination of their own, and any unknown id, call
 * navigateUp.
 */
package app.navigation

import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

/**
 * Shared navigation callback; [actionId] selects the destination. Ids without
 * a destination of their own navigate up.
 */
internal class NavigationClickHandler(private val navController: NavController, private val actionId: Int) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            // Settings pops back to Home and saves Home's state; launchSingleTop keeps a second
            // Settings entry from being stacked when Settings is already on top.
            0 -> navController.navigate(Screen.Settings.route) { popUpTo(Screen.Home.route) { saveState = true }; launchSingleTop = true }
            1 -> navController.navigate(Screen.Activity.route)
            2 -> navController.navigate(Screen.Updates.route)
            3 -> navController.navigate(Screen.Privacy.route)
            4 -> navController.navigate(Screen.Security.route)
            5,
            6 -> navController.navigateUp()
            7 -> navController.navigate(Screen.SavedSearches.route)
            8 -> navController.navigate(Screen.Auctions.route)
            9 -> navController.navigate(Screen.Favorites.createRoute())
            10 -> navController.navigateUp()
            11 -> navController.navigate(Screen.Marketplace.createRoute())
            12,
            13,
            14,
            15,
            16,
            17,
            18,
            19,
            20,
            21 -> navController.navigateUp()
            // Inside the options block, this is the NavOptionsBuilder, and NavActions with id 15
            // sets the options for this Home navigation.
            22 -> navController.navigate(Screen.Home.route) { NavActions(navController, 15)(this) }
            23,
            24,
            25,
            26 -> navController.navigateUp()
            // MyOffers is opened with argument 1, unlike the no-argument createRoute used
            // elsewhere.
            27 -> navController.navigate(Screen.MyOffers.createRoute(1))
            28 -> navController.navigateUp()
            else -> navController.navigateUp()
        }
    }
}
