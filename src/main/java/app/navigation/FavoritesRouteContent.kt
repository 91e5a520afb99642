package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.data.model.TimelineItem
import com.milarel.scrap_exchange_valuation_system.ui.favorites.FavoritesScreen
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import app.viewmodel.FavoritesViewModel

/** Hosts the leaf [FavoritesScreen] for its route. */
class FavoritesRouteContent(
    private val viewModel: FavoritesViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        back: NavBackStackEntry,
    ) {
        // Bundle.getInt gives 0 for a missing "tab" key. The fallback of 0 covers null arguments,
        // so either way the first tab opens.
        FavoritesScreen(
            viewModel = viewModel,
            onNavigate = ::navigateTab,
            onOpenExchange = ::openTimelineItem,
            onBack = { navController.popBackStack() },
            initialTypeTab = back.arguments?.getInt("tab") ?: 0,
            onOpenLearn = { navController.navigate(Screen.LearnTutorials.route) },
        )
    }

    /**
     * This call sets no launchSingleTop option, unlike ActivityLambda index 0.
     */
    private fun navigateTab(route: String) = navController.navigate(route)

    /**
     * This one-argument overload lets a method reference pass the top-level helper together with
     * this controller.
     */
    private fun openTimelineItem(item: TimelineItem) = openTimelineItem(navController, item)
}
