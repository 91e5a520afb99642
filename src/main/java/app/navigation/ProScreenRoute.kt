/*
 * Picks one of four business screens by an integer index given at construction, all sharing the
 * same valuation view model and each popping the back stack on exit.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.ValuationViewModel
import com.milarel.scrap_exchange_valuation_system.ui.pro.BusinessAnalyticsScreen
import com.milarel.scrap_exchange_valuation_system.ui.pro.DealerNetworkScreen
import com.milarel.scrap_exchange_valuation_system.ui.pro.ManageListingsScreen
import com.milarel.scrap_exchange_valuation_system.ui.pro.WatchlistScreen

/** Business management screens. */
internal class ProScreenRoute(
    private val screen: Int,
    private val valuationViewModel: ValuationViewModel,
    private val onNavigate: (String) -> Unit,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Renders the requested professional workflow (listings, watchlist, dealer network, analytics)
     * using the provided ViewModel and navigation wiring.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Each branch uses this local alias for the view model.
        val viewModel = valuationViewModel
        // The index is fixed per route instance, so a given route always renders the same screen.
        val screenIndex = screen
        // Only 0, 1 and 2 are matched; any other value, such as 3, -1 or 99, shows analytics.
        when (screenIndex) {
            // Back is passed by position here and in the analytics branch, and by name in the two
            // middle branches.
            0 -> ManageListingsScreen(viewModel, { navController.popBackStack() })
            // Index 1 opens the watchlist.
            1 -> WatchlistScreen(
                viewModel = viewModel,
                onNavigateBack = { navController.popBackStack() }
            )
            // Index 2 opens the dealer network.
            2 -> DealerNetworkScreen(
                viewModel = viewModel,
                onNavigateBack = { navController.popBackStack() }
            )
            else -> BusinessAnalyticsScreen(viewModel, { navController.popBackStack() })
        }
    }
}
