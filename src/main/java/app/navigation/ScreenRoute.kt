package app.navigation

import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import app.functions.ComposableScreen
import app.viewmodel.ListingEditorViewModel
import app.viewmodel.MapViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.ReviewViewModel
import app.viewmodel.StartupViewModel
import com.milarel.scrap_exchange_valuation_system.ui.activity.AchievementsScreen
import com.milarel.scrap_exchange_valuation_system.ui.activity.EarningsAnalysisScreen
import com.milarel.scrap_exchange_valuation_system.ui.activity.MarketTrendsScreen
import com.milarel.scrap_exchange_valuation_system.ui.activity.TimelineScreen
import com.milarel.scrap_exchange_valuation_system.ui.map.MapScreen

/**
 * Any type other than 0 to 3 falls through to the map screen. The view models are cast per branch,
 * so a mismatched instance throws ClassCastException only when that screen composes.
 */
fun ScreenRoute(
    authViewModel: ViewModel,
    navController: NavController,
    viewModel: ViewModel,
    sessionViewModel: ProfileViewModel,
    type: Int,
): ComposableScreen = when (type) {

    // ── Achievements ──────────────────────────────────────────────────────────
    0 -> ComposableScreen { _, _, _, _ ->
        val listingViewModel = viewModel as ListingEditorViewModel
        // Branches 0 to 3 need authViewModel as MapViewModel and viewModel as
        // ListingEditorViewModel.
        AchievementsScreen(
            viewModel = authViewModel as MapViewModel,
            onSearchConsumed = remember(navController) { NavigationAction(navController, 19) },
            onQuickAction = remember(navController, listingViewModel, sessionViewModel) {
                // The remember keys list every captured object, so the handler is rebuilt whenever
                // one of them changes instead of holding a stale reference.
                ScreenRouteQuickActionsAdapter(navController, listingViewModel, sessionViewModel, 0)
            },
        )
    }

    // ── Timeline ──────────────────────────────────────────────────────────────
    1 -> ComposableScreen { _, _, _, _ ->
        val listingViewModel = viewModel as ListingEditorViewModel
        // Each callback is remembered so the screen gets the same instances across recompositions.
        TimelineScreen(
            viewModel = authViewModel as MapViewModel,
            onBack = remember(navController) { NavigationRouteInvoker(navController, 26) },
            onEntryClick = remember(navController) { NavigationArgumentHandler(navController, 2) },
            onPredictiveTapped = remember(navController, listingViewModel, sessionViewModel) {
                // One handler class serves each prediction callback. Only selectionType tells them
                // apart, so every value must stay unique across screens.
                ScreenRoutePredictionTapHandler(
                    navController = navController,
                    viewModel = listingViewModel,
                    sessionViewModel = sessionViewModel,
                    selectionType = 0,
                )
            },
            onPredictiveNavigate = remember(navController, listingViewModel, sessionViewModel) {
                ScreenRoutePredictionTapHandler(
                    navController = navController,
                    viewModel = listingViewModel,
                    sessionViewModel = sessionViewModel,
                    selectionType = 1,
                )
            },
        )
    }

    // ── Earnings Analysis ─────────────────────────────────────────────────────
    2 -> ComposableScreen { _, _, _, _ ->
        val listingViewModel = viewModel as ListingEditorViewModel
        EarningsAnalysisScreen(
            viewModel = authViewModel as MapViewModel,
            onBack = remember(navController) { NavigationRouteInvoker(navController, 29) },
            onList = remember(navController, listingViewModel, sessionViewModel) {
                ScreenRoutePredictionTapHandler(
                    navController = navController,
                    viewModel = listingViewModel,
                    sessionViewModel = sessionViewModel,
                    selectionType = 3,
                )
            },
            onSearch = remember(navController, listingViewModel, sessionViewModel) {
                ScreenRoutePredictionTapHandler(
                    navController = navController,
                    viewModel = listingViewModel,
                    sessionViewModel = sessionViewModel,
                    selectionType = 4,
                )
            },
        )
    }

    // ── Market Trends ─────────────────────────────────────────────────────────
    3 -> ComposableScreen { _, _, _, _ ->
        val listingViewModel = viewModel as ListingEditorViewModel
        MarketTrendsScreen(
            viewModel = authViewModel as MapViewModel,
            onSearchConsumed = remember(navController) { NavigationCallback(navController, 0) },
            onQuickAction = remember(navController, listingViewModel, sessionViewModel) {
                ScreenRoutePredictionTapHandler(
                    navController = navController,
                    viewModel = listingViewModel,
                    sessionViewModel = sessionViewModel,
                    selectionType = 5,
                )
            },
        )
    }

    // ── Map ───────────────────────────────────────────────────────────────────
    else -> ComposableScreen { _, _, _, _ ->
        val currentUserId = resolveCurrentUserId(sessionViewModel)

        // This branch needs authViewModel as ReviewViewModel and viewModel as StartupViewModel,
        // unlike branches 0 to 3.
        MapScreen(
            viewModel = authViewModel as ReviewViewModel,
            onBack = remember(navController) { NavigationClickHandler(navController, 5) },
            currentUserId = currentUserId,
            startupViewModel = viewModel as StartupViewModel,
        )
    }
}
