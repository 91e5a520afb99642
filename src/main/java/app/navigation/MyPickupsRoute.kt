package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.ui.pickup.MyPickupsScreen
import app.viewmodel.PickupViewModel
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

/**
 * Nav-graph content for the My Pickups screen. Every navigation side effect
 * is a callback remembered per [NavController].
 */
internal class MyPickupsRoute(private val pickupViewModel: PickupViewModel, private val onNavigate: (String) -> Unit, private val navController: NavController) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(params: AnimatedContentScope, entry: NavBackStackEntry) {
        // All four callbacks are remembered per controller and stay stable until it changes. The
        // pickup id comes as text and is opened only when it is a number.
        val navAction1 = remember(navController) { { navController.popBackStack(); Unit } }
        val navAction2 = remember(navController) { { pickupId: String -> pickupId.toIntOrNull()?.let { navController.navigate(Screen.Pickup.createRoute(it)) }; Unit } }
        val navAction3 = remember(navController) { { navController.navigate(Screen.MyOffers.createRoute()) } }
        val navAction4 = remember(navController) { { navController.navigate(Screen.RecurringPickups.route) } }
        MyPickupsScreen(
            viewModel = pickupViewModel,
            onNavigateBack = navAction1,
            onOpenPickup = navAction2,
            onNavigateToOffers = navAction3,
            onOpenRecurring = navAction4,
        )
    }
}
