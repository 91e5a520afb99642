package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.market.SavedSearchResultsScreen
import app.viewmodel.SavedSearchViewModel

/** Navigation destination that shows the results of the saved search given by the "searchId" argument. */
class SavedSearchResultsRoute(
    private val savedSearchViewModel: SavedSearchViewModel,
    private val navController: NavHostController
) {
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Bundle.getInt already returns 0 for a missing key, and the elvis operator covers null
        // arguments. So both cases reach the screen as searchId 0.
        val searchId = entry.arguments?.getInt("searchId") ?: 0
        SavedSearchResultsScreen(
            vm = savedSearchViewModel,
            searchId = searchId,
            onNavigateToListing = NavigationClickHandler(navController, 18),
            onBackClick = NavActions(navController, 11)
        )
    }
}
