package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.AnalysisViewModel
import com.milarel.scrap_exchange_valuation_system.ui.history.HistoryScreen

/** History route. */
internal class HistoryRoute(
    private val analysisViewModel: AnalysisViewModel,
    private val onNavigate: (String) -> Unit,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Renders the history screen with navigation callbacks.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Callbacks are passed by position. Reusing a scan opens Capture with the record's
        // material (NavActions kind 16).
        HistoryScreen(
            analysisViewModel,
            { navController.popBackStack() },
            NavActions(navController, 16)
        )
    }
}
