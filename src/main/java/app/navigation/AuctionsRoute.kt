/*
 * Supplies the auctions destination: for each back-stack entry it shows AuctionsScreen with the
 * shared auction view model and two navigation helpers built from the controller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.AuctionViewModel
import com.milarel.scrap_exchange_valuation_system.ui.market.AuctionsScreen

class AuctionsRoute(
    val auctionViewModel: AuctionViewModel,
    val onNavigate: (String) -> Unit,
    val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Both helpers are remembered with navController as key. Recompositions reuse them, and a
        // different controller gets fresh ones.
        AuctionsScreen(
            auctionViewModel,
            remember(navController) { NavigationActions(navController, 27) },
            remember(navController) { NavActions(navController, 8) }
        )
    }
}
