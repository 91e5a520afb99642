/*
 * Builds the composable content for the activity-analytics and map destinations from an integer
 * type, returning a lambda that ignores its AnimatedContentScope and NavBackStackEntry. Types 0 to
 * 3 cast viewModel to ListingEditorViewModel and send their quick actions through
 * handleQuickTarget. Any other type shows the map screen, which uses the user id from the session
 * view model. The view model casts run when the content composes, not when ScreenRoute is called,
 * so a mismatched view model fails with ClassCastException only once the screen is shown.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.ActivityViewModel
import app.viewmodel.AnnouncementsViewModel2
import app.viewmodel.ListingEditorViewModel
import app.viewmodel.MapViewModel
import app.viewmodel.ProfileViewModel
import com.milarel.scrap_exchange_valuation_system.ui.activity.AchievementsScreen
import com.milarel.scrap_exchange_valuation_system.ui.activity.EarningsAnalysisScreen
import com.milarel.scrap_exchange_valuation_system.ui.activity.MarketTrendsScreen
import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickTarget
import com.milarel.scrap_exchange_valuation_system.ui.activity.TimelineScreen
import com.milarel.scrap_exchange_valuation_system.ui.map.MapScreen
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

/**
 * The when picks the branch once, at call time: 0 is achievements, 1 timeline, 2 earnings and 3
 * market trends, and every other value, including 4 or a negative, falls to the map. Each callback
 * is wrapped in remember keyed on the objects it captures, so recomposition reuses the same lambda
 * unless one of those objects changes. The back callbacks drop popBackStack's Boolean result and
 * return Unit so they fit the screens' () -> Unit parameter.
 */
fun ScreenRoute(
    authViewModel: ViewModel,
    navController: NavController,
    viewModel: ViewModel,
    sessionViewModel: ProfileViewModel,
    type: Int,
): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit = when (type) {

    // ── Achievements ──────────────────────────────────────────────────────────
    0 -> { _, _ ->
        val listingViewModel = viewModel as ListingEditorViewModel
        // Branches 1 to 3 need authViewModel as the activity view model and viewModel as
        // ListingEditorViewModel.
        AchievementsScreen(
            viewModel = authViewModel as ActivityViewModel,
            onNavigateBack = remember(navController) { { navController.popBackStack(); Unit } },
            onOpenTarget = remember(navController, listingViewModel, sessionViewModel) {
                { target: QuickTarget -> handleQuickTarget(navController, listingViewModel, sessionViewModel, target) }
            },
        )
    }

    // ── Timeline ──────────────────────────────────────────────────────────────
    1 -> { _, _ ->
        val listingViewModel = viewModel as ListingEditorViewModel
        // Here, and in types 2 and 3, authViewModel must be an AnnouncementsViewModel2, whereas
        // type 0 needs an ActivityViewModel. Tapping an item goes through openTimelineItem, while
        // scan and sell become QuickTarget.SCAN and QuickTarget.SELL.
        TimelineScreen(
            viewModel = authViewModel as AnnouncementsViewModel2,
            onNavigateBack = remember(navController) { { navController.popBackStack(); Unit } },
            onOpenItem = remember(navController) { { item -> openTimelineItem(navController, item) } },
            onScan = remember(navController, listingViewModel, sessionViewModel) {
                // One handler serves each quick target; only the target tells them apart.
                { handleQuickTarget(navController, listingViewModel, sessionViewModel, QuickTarget.SCAN) }
            },
            onSell = remember(navController, listingViewModel, sessionViewModel) {
                { handleQuickTarget(navController, listingViewModel, sessionViewModel, QuickTarget.SELL) }
            },
        )
    }

    // ── Earnings Analysis ─────────────────────────────────────────────────────
    2 -> { _, _ ->
        val listingViewModel = viewModel as ListingEditorViewModel
        // Earnings sell and buy actions become QuickTarget.SELL and QuickTarget.BUY through the
        // same handler the timeline uses.
        EarningsAnalysisScreen(
            viewModel = authViewModel as AnnouncementsViewModel2,
            onNavigateBack = remember(navController) { { navController.popBackStack(); Unit } },
            onSell = remember(navController, listingViewModel, sessionViewModel) {
                { handleQuickTarget(navController, listingViewModel, sessionViewModel, QuickTarget.SELL) }
            },
            onBuy = remember(navController, listingViewModel, sessionViewModel) {
                { handleQuickTarget(navController, listingViewModel, sessionViewModel, QuickTarget.BUY) }
            },
        )
    }

    // ── Market Trends ─────────────────────────────────────────────────────────
    3 -> { _, _ ->
        val listingViewModel = viewModel as ListingEditorViewModel
        // Setting a location reuses the profile quick target, so it leads wherever
        // handleQuickTarget sends QuickTarget.PROFILE.
        MarketTrendsScreen(
            viewModel = authViewModel as AnnouncementsViewModel2,
            onNavigateBack = remember(navController) { { navController.popBackStack(); Unit } },
            onSetLocation = remember(navController, listingViewModel, sessionViewModel) {
                { handleQuickTarget(navController, listingViewModel, sessionViewModel, QuickTarget.PROFILE) }
            },
        )
    }

    // ── Map ───────────────────────────────────────────────────────────────────
    else -> { _, _ ->
        val currentUserId = currentProfileId(sessionViewModel)

        // This branch needs authViewModel as MapViewModel, unlike branches 0 to 3.
        MapScreen(
            viewModel = authViewModel as MapViewModel,
            onNavigateBack = remember(navController) { NavigationClickHandler(navController, 5) },
            currentUserId = currentUserId,
        )
    }
}

/** The graph's activity-analytics and map destinations, each one type of [ScreenRoute]. */
fun MyAchievementsRoute(activityViewModel: ViewModel, onNavigate: (String) -> Unit, listingViewModel: ListingEditorViewModel, profileViewModel: ProfileViewModel, navController: NavController) =
    ScreenRoute(activityViewModel, navController, listingViewModel, profileViewModel, 0)

/**
 * Timeline route; activityViewModel becomes authViewModel, so it must be an
 * AnnouncementsViewModel2 or composing the screen throws.
 */
fun MyJourneyRoute(activityViewModel: ViewModel, onNavigate: (String) -> Unit, listingViewModel: ListingEditorViewModel, profileViewModel: ProfileViewModel, navController: NavController) =
    ScreenRoute(activityViewModel, navController, listingViewModel, profileViewModel, 1)

/**
 * Earnings route; activityViewModel must likewise be an AnnouncementsViewModel2.
 */
fun MyEarningsRoute(activityViewModel: ViewModel, onNavigate: (String) -> Unit, listingViewModel: ListingEditorViewModel, profileViewModel: ProfileViewModel, navController: NavController) =
    ScreenRoute(activityViewModel, navController, listingViewModel, profileViewModel, 2)

/**
 * Market trends route; activityViewModel must again be an AnnouncementsViewModel2.
 */
fun MarketPulseRoute(activityViewModel: ViewModel, onNavigate: (String) -> Unit, listingViewModel: ListingEditorViewModel, profileViewModel: ProfileViewModel, navController: NavController) =
    ScreenRoute(activityViewModel, navController, listingViewModel, profileViewModel, 3)

/**
 * Map route; type 4 reaches the else branch, which reads only mapViewModel, profileViewModel and
 * navController, so reviewViewModel is passed on but never cast or used.
 */
fun MapRoute(mapViewModel: MapViewModel, onNavigate: (String) -> Unit, reviewViewModel: ViewModel, profileViewModel: ProfileViewModel, navController: NavController) =
    ScreenRoute(mapViewModel, navController, reviewViewModel, profileViewModel, 4)
