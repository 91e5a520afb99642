/*
 * Provides one composable body for four pro screens. Because kind is fixed at construction, an
 * instance renders the same screen on every recomposition. The analytics branch gets a
 * navigation-action object, while the other three branches get a plain back callback that pops the
 * stack.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.pro.BusinessAnalyticsScreen
import com.milarel.scrap_exchange_valuation_system.ui.pro.DealerNetworkScreen
import com.milarel.scrap_exchange_valuation_system.ui.pro.ManageListingsScreen
import com.milarel.scrap_exchange_valuation_system.ui.pro.WatchlistScreen
import app.viewmodel.DealViewModel

/** Content of the pro destinations, chosen by [kind]: 0 = analytics, 1 = listings,
 *  2 = watchlist, anything else = dealer network. The callbacks are remembered
 *  per nav controller. */
internal class MainRouteContent(
    private val viewModel: DealViewModel,
    private val navController: NavHostController,
    private val kind: Int,
) {
    /**
     * kind is read on every recomposition but never changes, so the when takes the same branch for
     * the life of this instance.
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        when (kind) {
            // Only analytics receives a NavigationActions object, built with the fixed argument 5,
            // instead of a simple back action.
            0 -> BusinessAnalyticsScreen(viewModel, remember(navController) { NavigationActions(navController, 5) })
            // popBackStack returns a Boolean; the trailing Unit makes the lambda a () -> Unit and
            // drops whether anything was actually popped.
            1 -> ManageListingsScreen(viewModel, remember(navController) { { navController.popBackStack(); Unit } })
            // Kind 2 stops here; kind 3, a negative kind or a value such as 7 reaches the else
            // branch and shows the dealer network.
            2 -> WatchlistScreen(viewModel, remember(navController) { { navController.popBackStack(); Unit } })
            else -> DealerNetworkScreen(viewModel, remember(navController) { { navController.popBackStack(); Unit } })
        }
    }
}
