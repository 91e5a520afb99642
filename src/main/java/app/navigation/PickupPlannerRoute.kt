/*
 * Shows the pickup planner on the valuation view model, popping back on exit and opening a chosen
 * pickup by id through the injected onNavigate.
 */
package app.navigation

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.ValuationViewModel
import com.milarel.scrap_exchange_valuation_system.ui.pro.PickupPlannerScreen

/** Collection-planning route. */
internal class PickupPlannerRoute(
    private val valuationViewModel: ValuationViewModel,
    private val onNavigate: (String) -> Unit,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Renders the planner; back uses the NavController directly while pickups go through
     * onNavigate.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Callbacks are positional: the back action comes first, then the pickup opener.
        PickupPlannerScreen(
            valuationViewModel,
            { navController.popBackStack() },
            { pickupId -> onNavigate(Screen.Pickup.createRoute(pickupId)) }
        )
    }
}
