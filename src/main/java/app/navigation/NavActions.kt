/*
 * Dispatches navigation requests through one callable whose routeKind, fixed at construction,
 * picks the destination, and the single Any? argument is cast to whatever that branch expects.
 * Most kinds build a route from an Int id with a Screen's createRoute and navigate to it. Kind 0
 * maps a ProDestination to a Pro screen route, and kind 15 configures a NavOptionsBuilder passed
 * in as the argument.
 */
package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import com.milarel.scrap_exchange_valuation_system.data.model.ScanRecord
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import com.milarel.scrap_exchange_valuation_system.ui.pro.ProDestination

internal class NavActions(
    private val navController: NavController,
    private val routeKind: Int,
) : (Any?) -> Unit {
    /**
     * The argument type must match routeKind: a wrong type, or null for an Int branch, makes the
     * cast throw ClassCastException or NullPointerException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // Several kinds lead to the same screen, e.g. 2, 9, 13 and 14 all open OfferHub; any kind
        // not listed falls to the else branch and opens LearnQuestion.
        when (routeKind) {
            0 -> navController.navigate(
                when (p1 as ProDestination) {
                    ProDestination.BULK_LIST -> Screen.ProBulkList.route
                    ProDestination.MANAGE_LISTINGS -> Screen.ProManage.route
                    ProDestination.WATCHLIST -> Screen.ProWatchlist.route
                    ProDestination.NETWORK -> Screen.ProNetwork.route
                    ProDestination.PLANNER -> Screen.ProPlanner.route
                    ProDestination.ANALYTICS -> Screen.ProAnalytics.route
                }
            )
            1 -> navController.navigate(Screen.Pickup.createRoute(p1 as Int))
            2 -> navController.navigate(Screen.OfferHub.createRoute(p1 as Int))
            3 -> navController.navigate(Screen.DealerProfile.createRoute(p1 as Int))
            4 -> navController.navigate(Screen.Marketplace.createRoute(p1 as Int))
            5 -> navController.navigate(Screen.DealerProfile.createRoute(p1 as Int))
            6 -> navController.navigate(Screen.ResetPassword.createRoute(p1 as String))
            7 -> navController.navigate(Screen.Marketplace.createRoute(p1 as Int))
            8 -> navController.navigate(Screen.AuctionDetail.createRoute(p1 as Int))
            9 -> navController.navigate(Screen.OfferHub.createRoute(p1 as Int))
            10 -> navController.navigate(Screen.SavedSearchResults.createRoute(p1 as Int))
            11 -> navController.navigate(Screen.Marketplace.createRoute(p1 as Int))
            12 -> navController.navigate(Screen.Pickup.createRoute(p1 as Int))
            13 -> navController.navigate(Screen.OfferHub.createRoute(p1 as Int))
            14 -> navController.navigate(Screen.OfferHub.createRoute(p1 as Int))
            // Kind 15 does not navigate; it only changes the builder passed in, which takes effect
            // for the navigate call that owns that builder.
            15 -> {
                // Pop back to the graph's start destination, keeping and restoring tab state.
                val options = p1 as NavOptionsBuilder
                options.popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                }
                options.launchSingleTop = true
                options.restoreState = true
            }
            16 -> {
                // Only the record's primaryMaterial is used; the second createRoute argument is
                // null.
                val record = p1 as ScanRecord
                navController.navigate(Screen.Capture.createRoute(record.primaryMaterial, null))
            }
            17 -> navController.navigate(Screen.LearnTutorial.createRoute(p1 as Int))
            18 -> navController.navigate(Screen.ListingOffers.createRoute(p1 as Int))
            19 -> navController.navigate(Screen.AuctionDetail.createRoute(p1 as Int))
            20 -> navController.navigate(Screen.EditDraft.createRoute(p1 as Int))
            // p1 is ignored and createRoute is called with no arguments.
            21 -> navController.navigate(Screen.CreateListing.createRoute())
            22 -> navController.navigate(Screen.Pickup.createRoute(p1 as Int))
            23 -> navController.navigate(Screen.TransactionDetail.createRoute(p1 as Int))
            24 -> navController.navigate(Screen.TransactionDetail.createRoute(p1 as Int))
            25 -> navController.navigate(Screen.DisputeDetail.createRoute(p1 as Int))
            26 -> navController.navigate(Screen.OpenDispute.createRoute(p1 as Int))
            // launchSingleTop keeps a second DisputeDetail entry from being pushed when that route
            // is already on top.
            27 -> navController.navigate(
                Screen.DisputeDetail.createRoute(p1 as Int),
            ) { launchSingleTop = true }
            28 -> navController.navigate(Screen.LearnTutorial.createRoute(p1 as Int))
            else -> navController.navigate(Screen.LearnQuestion.createRoute(p1 as Int))
        }
    }
}
