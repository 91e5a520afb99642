package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.viewmodel.AnnouncementsViewModel3
import com.milarel.scrap_exchange_valuation_system.ui.guardian.GuardianDisputesScreen

class GuardianDisputesRoute(
    private val navController: r6.c0_2,
    private val viewModel: AnnouncementsViewModel3,
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        back: NavBackStackEntry,
    ) {
        // No route arguments are read; the screen only gets back navigation and the
        // transaction-detail opener.
        GuardianDisputesScreen(
            viewModel,
            navController::navigateUp,
            navController::openTransactionDetail
        )
    }
}
