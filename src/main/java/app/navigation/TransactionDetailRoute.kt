package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.viewmodel.DisputeViewModel
import com.milarel.scrap_exchange_valuation_system.ui.trust.TransactionDetailScreen

class TransactionDetailRoute(
    private val viewModel: DisputeViewModel,
    private val navController: r6.c0_2,
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        back: NavBackStackEntry,
    ) {
        // -1 appears only when the entry has no arguments bundle; a bundle without "transactionId"
        // makes getInt return 0 instead.
        val id = back.arguments?.getInt("transactionId") ?: -1
        TransactionDetailScreen(
            viewModel,
            id,
            navController::navigateToLogin,
            navController::openDispute,
            navController::navigateToActivity
        )
    }
}
