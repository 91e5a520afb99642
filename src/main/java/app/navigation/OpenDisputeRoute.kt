package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.viewmodel.DisputeViewModel
import com.milarel.scrap_exchange_valuation_system.ui.trust.OpenDisputeScreen

class OpenDisputeRoute(
    private val viewModel: DisputeViewModel,
    private val navController: r6.c0_2,
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        back: NavBackStackEntry,
    ) {
        // -1 appears only when there is no arguments bundle; a missing "transactionId" key gives 0
        // from getInt.
        val id = back.arguments?.getInt("transactionId") ?: -1
        OpenDisputeScreen(
            viewModel,
            id,
            navController::navigateToLogin,
            navController::navigateToActivity
        )
    }
}
