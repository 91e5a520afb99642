package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.viewmodel.SavedSearchViewModel
import com.milarel.scrap_exchange_valuation_system.ui.market.SavedSearchResultsScreen

/** Navigation destination that shows the results of the saved search given by the "searchId" argument. */
class SavedSearchResultsRoute(
    private val searchId: String,
    private val savedSearchViewModel: SavedSearchViewModel,
    private val onNavigate: (String) -> Unit,
    private val navController: NavHostController
) {
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing or non-numeric argument reaches the screen as searchId 0.
        val searchId = this.searchId.toIntOrNull() ?: 0
        SavedSearchResultsScreen(
            viewModel = savedSearchViewModel,
            searchId = searchId,
            onNavigateBack = NavigationClickHandler(navController, 18),
            onOpenListing = NavActions(navController, 11)
        )
    }
}
