/*
 * Adapts TransactionDetailScreen to navigation: the transaction id string given at construction is
 * parsed to an Int for the screen, back goes through popBackStack and forward moves go through
 * onNavigate.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.DisputeViewModel
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import com.milarel.scrap_exchange_valuation_system.ui.trust.TransactionDetailScreen

class TransactionDetailRoute(
    private val transactionId: String,
    private val disputeViewModel: DisputeViewModel,
    private val onNavigate: (String) -> Unit,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        back: NavBackStackEntry,
    ) {
        // -1 appears when the "transactionId" argument is missing or not a number.
        val id = transactionId.toIntOrNull() ?: -1
        // Viewing a dispute opens only the first entry of transaction.disputes, and nothing
        // navigates when that list is null or empty. Opening a dispute routes by the transaction's
        // own id, not by the parsed id.
        TransactionDetailScreen(
            disputeViewModel,
            id,
            { navController.popBackStack() },
            { transaction -> transaction.disputes?.firstOrNull()?.let { onNavigate(Screen.DisputeDetail.createRoute(it.id)) } },
            { transaction -> onNavigate(Screen.OpenDispute.createRoute(transaction.id)) }
        )
    }
}
