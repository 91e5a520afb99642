package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityHubScreen
import viewmodel.ActivityViewModel
import app.viewmodel.ListingEditorViewModel
import viewmodel.UserPreferences

class ActivityHubRoute(
    val activityStore: ActivityViewModel,
    val showFilters: Boolean,
    val showEmpty: Boolean,
    val navController: NavHostController,
    val listingRepository: ListingEditorViewModel,
    val windowSize: UserPreferences,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Remembered per controller so the screen receives the same callback instance on each
        // recomposition.
        val onLogin = remember(navController) { NavControllerAction(navController, 25) }
        // Keyed on every captured object so the callback never holds a stale repository or
        // preferences instance. The two ListingNavigation callbacks differ only in their mode, 2
        // versus 3.
        val onHistory = remember(navController, listingRepository, windowSize) {
            ListingNavigation(navController, listingRepository, windowSize, 2)
        }
        val onHistoryAlt = remember(navController, listingRepository, windowSize) {
            ListingNavigation(navController, listingRepository, windowSize, 3)
        }
        val onActivity = remember(navController) { NavControllerReference(navController, 1) }
        ActivityHubScreen(
            activityStore,
            showFilters,
            showEmpty,
            onLogin,
            onHistory,
            onHistoryAlt,
            onActivity,
        )
    }
}
