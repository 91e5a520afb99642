/*
 * Maps the integer `destination` to one of four activity screens and wires each screen's callbacks
 * to the NavHostController. Before most forward navigations it refreshes listings using the
 * current user's id, which is null when no user is set. Back actions either pop only the top entry
 * or pop to the ACTIVITY entry.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.activity.AchievementsScreen
import com.milarel.scrap_exchange_valuation_system.ui.activity.EarningsAnalysisScreen
import com.milarel.scrap_exchange_valuation_system.ui.activity.MarketTrendsScreen
import com.milarel.scrap_exchange_valuation_system.ui.activity.TimelineScreen
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

import app.viewmodel.ActivityViewModel
import app.viewmodel.ListingViewModel2
import viewmodel.ProfileViewModel

/**
 * Destination: ACTIVITY. Renders a different screen per [destination]:
 * 0 achievements, 1 timeline, 2 earnings analysis, anything else market trends.
 */
class AnalyticsDestinations(
    val screenState: ActivityViewModel,
    val navController: NavHostController,
    val listingViewModel: ListingViewModel2,
    val userSession: ProfileViewModel,
    val destination: Int,
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    /**
     * Chooses the screen from `destination` on every composition; an out-of-range value such as -1
     * or 7 falls through to the market trends screen.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (destination) {
            // onPreview refreshes the listings before it opens the achievements preview route, so
            // the preview reads fresh data. onBack here pops only the top entry.
            0 -> AchievementsScreen(screenState, onBack = { navController.popBackStack() }, onPreview = { listingViewModel.refresh(userSession.currentUser.value?.id); navController.navigate(Screen.Achievements.preview()) })
            // onBackToDashboard pops up to destination id 0 inclusively and then opens the
            // dashboard root. onLoadMore uses launchSingleTop, so reopening TIMELINE while it is
            // already on top reuses that entry instead of stacking a copy.
            1 -> TimelineScreen(screenState, onBack = { navController.popBackStack() }, onDetail = { id -> navController.navigate(Screen.TimelineDetail(id)) }, onBackToDashboard = { listingViewModel.refresh(userSession.currentUser.value?.id); navController.navigate(Screen.Dashboard.rootRoute()) { popUpTo(0) { inclusive = true } } }, onLoadMore = { listingViewModel.refresh(userSession.currentUser.value?.id); navController.navigate(AppRoutes.TIMELINE) { launchSingleTop = true } })
            // Unlike screens 0 and 1, back here pops to the ACTIVITY entry with inclusive false,
            // so ACTIVITY stays visible and every screen above it is removed.
            2 -> EarningsAnalysisScreen(screenState, onBack = { navController.popBackStack(AppRoutes.ACTIVITY, inclusive = false) }, onBackToDashboard = { listingViewModel.refresh(userSession.currentUser.value?.id); navController.navigate(Screen.Dashboard.rootRoute()) { popUpTo(0) { inclusive = true } } }, onOpenListings = { listingViewModel.refresh(userSession.currentUser.value?.id); navController.navigate(AppRoutes.MY_LISTINGS) })
            else -> MarketTrendsScreen(screenState, onBack = { navController.popBackStack(AppRoutes.ACTIVITY, inclusive = false) }, onBackToDashboard = { listingViewModel.refresh(userSession.currentUser.value?.id); navController.navigate(Screen.Dashboard.rootRoute()) { popUpTo(0) { inclusive = true } } })
        }
    }
}
