/*
 * Hosts FavoritesScreen and turns its callbacks into navigation. Opening a listing, opening a
 * dealer and browsing each push a marketplace or dealer-profile route built by createRoute, while
 * back pops this entry. The tab string passed in at construction is parsed on every composition.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.viewmodel.FavoritesViewModel
import com.milarel.scrap_exchange_valuation_system.ui.favorites.FavoritesScreen
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

/** Hosts the leaf [FavoritesScreen] for its route. */
class FavoritesRoute(
    private val favoritesViewModel: FavoritesViewModel,
    private val initialTab: String?,
    private val onNavigate: (String) -> Unit,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        back: NavBackStackEntry,
    ) {
        // A missing or non-numeric "tab" gives 0, so the first tab opens.
        FavoritesScreen(
            viewModel = favoritesViewModel,
            onOpenListing = { listingId -> navigateTab(Screen.Marketplace.createRoute(listingId)) },
            onOpenDealer = { dealerId -> navigateTab(Screen.DealerProfile.createRoute(dealerId)) },
            onBack = { navController.popBackStack() },
            initialTab = initialTab?.toIntOrNull() ?: 0,
            onBrowse = { navigateTab(Screen.Marketplace.createRoute()) },
        )
    }

    /**
     * This is a plain navigate with no options, so opening the same listing twice pushes two
     * entries. Index 0 of ActivityLambda differs because it uses launchSingleTop.
     */
    private fun navigateTab(route: String) = navController.navigate(route)
}
