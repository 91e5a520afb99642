package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.guardian.ReportProblemScreen
import app.viewmodel.AnnouncementsViewModel

/** Navigation destination that shows the report-a-problem screen. */
class ReportProblemRoute(
    private val reportViewModel: AnnouncementsViewModel,
    private val navController: NavHostController
) {
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The four role callbacks differ only in their number: role 0 gets 5, role 1 gets 6, role
        // 2 gets 7 and role 3 gets 8. Keep that mapping aligned when adding roles.
        ReportProblemScreen(
            vm = reportViewModel,
            onNavigateToRole0 = NavigationAction2(navController, 5),
            onNavigateToRole1 = NavigationAction2(navController, 6),
            onNavigateToRole2 = NavigationAction2(navController, 7),
            onNavigateToRole3 = NavigationAction2(navController, 8)
        )
    }
}
