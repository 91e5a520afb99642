/*
 * Builds the activity hub destination. It reads the activity view model's refresh flag, wraps
 * navigation helpers in remembered callbacks and passes them, along with the tutorial flag, to
 * ActivityHubScreen. The class implements the composable (AnimatedContentScope, NavBackStackEntry)
 * -> Unit type, so an instance can serve directly as a navigation destination's content. invoke
 * runs on every recomposition, while each remembered lambda persists until one of its keys
 * changes.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.activity.ActivityHubScreen
import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickActionItem
import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickTarget
import app.viewmodel.ActivityViewModel
import app.viewmodel.ListingEditorViewModel
import app.viewmodel.ProfileViewModel

class ActivityRoute(
    val activityViewModel: ActivityViewModel,
    val showOnboarding: Boolean,
    val showTutorial: Boolean,
    val onNavigate: (String) -> Unit,
    val listingViewModel: ListingEditorViewModel,
    val profileViewModel: ProfileViewModel,
    val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val activityStore = activityViewModel
        // The pull-to-refresh spinner follows the view model's own refresh, which ends when the
        // overview has loaded.
        val showFilters = activityStore.uiState.collectAsState().value.isRefreshing
        // The tutorial flag, not showOnboarding, is what reaches the screen as its third argument.
        val showEmpty = showTutorial
        val windowSize = profileViewModel
        // Back pops one entry off the stack. The trailing Unit makes the lambda return Unit
        // instead of popBackStack's Boolean result.
        val onLogin = remember(navController) { { navController.popBackStack(); Unit } }
        // Keyed on every captured object so the callback never holds a stale repository or
        // profile instance. The quick action and the target open the same quick-target route.
        val onHistory = remember(navController, listingViewModel, windowSize) {
            { item: QuickActionItem -> handleQuickTarget(navController, listingViewModel, windowSize, item.target) }
        }
        val onHistoryAlt = remember(navController, listingViewModel, windowSize) {
            { target: QuickTarget -> handleQuickTarget(navController, listingViewModel, windowSize, target) }
        }
        // Timeline taps go through openTimelineItem with only the controller captured, so one
        // lambda is kept per controller.
        val onActivity = remember(navController) { { item: com.milarel.scrap_exchange_valuation_system.data.model.TimelineItem -> openTimelineItem(navController, item) } }
        // Arguments are positional, so their order must match ActivityHubScreen's parameter order.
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
