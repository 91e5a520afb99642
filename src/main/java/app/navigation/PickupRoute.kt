package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import com.milarel.scrap_exchange_valuation_system.ui.pickup.PickupScreen
import app.viewmodel.PickupViewModel
import app.viewmodel.RecurringPickupViewModel

/**
 * Nav-graph content for the pickup screen. The pickup ID is read from the
 * back-stack entry arguments and falls back to -1 when none are present.
 */
internal class PickupRoute(private val pickupId: String, private val pickupViewModel: PickupViewModel, private val onNavigate: (String) -> Unit, private val recurringPickupViewModel: RecurringPickupViewModel, private val navController: NavController) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(params: AnimatedContentScope, back: NavBackStackEntry) {
        val pickupState = pickupViewModel
        val pickupActions = recurringPickupViewModel
        // A missing or non-numeric "pickupId" gives -1.
        val pickupId = this.pickupId.toIntOrNull() ?: -1
        val buttonAction = remember(navController) { { navController.popBackStack(); Unit } }
        // "View transaction" hands over the transaction id and opens its record.
        val onCloseAction = remember(onNavigate) { { transactionId: String -> onNavigate(Screen.TransactionDetail.createRoute(transactionId.toInt())) } }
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
