/*
 * Renders the transaction history destination: invoking it draws TransactionsScreen backed by
 * disputeViewModel. Back goes straight to navController, while opening a transaction or following
 * the pickups link passes a route string to onNavigate.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.viewmodel.DisputeViewModel
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import com.milarel.scrap_exchange_valuation_system.ui.trust.TransactionsScreen

/**
 * Transaction History destination.
 */
class TransactionsRoute(
    private val disputeViewModel: DisputeViewModel,
    private val onNavigate: (String) -> Unit,
    private val navController: NavHostController,
) {
    /**
     * A transaction opens its detail screen; the pickups link opens My Pickups.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The transaction's id is the only value carried into the detail route, and popBackStack's
        // Boolean result is ignored.
        TransactionsScreen(
            viewModel = disputeViewModel,
            onNavigateBack = { navController.popBackStack() },
            onOpenTransaction = { transaction ->
                onNavigate(Screen.TransactionDetail.createRoute(transaction.id))
            },
            onNavigateToPickups = { onNavigate(Screen.MyPickups.route) },
        )
    }
}
