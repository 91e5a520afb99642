package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.guardian.ReportProblemScreen
import app.viewmodel.AnnouncementsViewModel

/** Navigation destination that shows the report-a-problem screen. */
class ReportProblemRoute(
    private val announcementsViewModel: AnnouncementsViewModel,
    private val onNavigateBack: () -> Unit,
    private val navController: NavHostController
) {
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Back is the graph's callback; the other three differ only in their number: deals get 6,
        // the marketplace 7 and the replies 8. Keep that mapping aligned when adding targets.
        ReportProblemScreen(
            viewModel = announcementsViewModel,
            onNavigateBack = onNavigateBack,
            onOpenDeals = NavigationAction2(navController, 6),
            onOpenMarketplace = NavigationAction2(navController, 7),
            onSeeReplies = NavigationAction2(navController, 8)
        )
    }
}
