package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupScreen
import viewmodel.PickupViewModel
import app.viewmodel.RecurringPickupViewModel

/**
 * Nav-graph content for the pickup screen. The pickup ID is read from the
 * back-stack entry arguments and falls back to -1 when none are present.
 */
internal class PickupRoute(private val pickupState: PickupViewModel, private val navController: NavController, private val pickupActions: RecurringPickupViewModel) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(params: AnimatedContentScope, back: NavBackStackEntry) {
        // The -1 fallback applies only when the entry has no arguments bundle. A bundle without
        // "pickupId" yields getInt's default of 0, so the screen then gets 0, not -1.
        val pickupId = back.arguments?.getInt("pickupId") ?: -1
        val buttonAction = remember(navController) { LoginLambda(navController, 11) }
        val onCloseAction = remember(navController) { FavoritesCountLambda(navController, 23) }
        // The pickup id is handed over as orderId.
        PickupScreen(
            vm = pickupState,
            orderId = pickupId,
            onBackToOrders = buttonAction,
            onClose = onCloseAction,
            viewModel = pickupActions,
        )
    }
}
