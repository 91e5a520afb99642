/*
 * Renders the saved-searches screen as a navigation destination; its back action and its open
 * action both wrap the same navController and differ only in the numbers 17 and 10.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.viewmodel.SavedSearchViewModel
import com.milarel.scrap_exchange_valuation_system.ui.market.SavedSearchesScreen

/** Navigation destination that shows the saved searches screen. */
class SavedSearchesRoute(
    private val savedSearchViewModel: SavedSearchViewModel,
    private val onNavigate: (String) -> Unit,
    private val navController: NavHostController
) {
    /**
     * Neither scope nor entry is read here, so the suppression keeps the unused-parameter warning
     * quiet.
     */
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SavedSearchesScreen(
            viewModel = savedSearchViewModel,
            onNavigateBack = NavigationClickHandler(navController, 17),
            onOpen = NavActions(navController, 10)
        )
    }
}
