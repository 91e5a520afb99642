/*
 * Adapts OpenDisputeScreen to navigation: the transaction id string given at construction is
 * parsed to an Int for the screen, back pops the NavController stack, and a dispute id handed back
 * by the screen becomes a DisputeDetail route sent through onNavigate.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.DisputeViewModel
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import com.milarel.scrap_exchange_valuation_system.ui.trust.OpenDisputeScreen

class OpenDisputeRoute(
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
        OpenDisputeScreen(
            disputeViewModel,
            id,
            { navController.popBackStack() },
            { disputeId -> onNavigate(Screen.DisputeDetail.createRoute(disputeId)) }
        )
    }
}
