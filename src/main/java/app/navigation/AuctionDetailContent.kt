/*
 * Renders the auction detail screen for the auction id read from the back-stack entry, and wires
 * its two navigation callbacks to the NavController.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.AuctionViewModel
import com.milarel.scrap_exchange_valuation_system.ui.market.AuctionDetailScreen
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

@Composable
fun AuctionDetailContent(
    state: AuctionViewModel,
    navController: NavController,
    back: NavBackStackEntry
) {
    // A missing arguments bundle gives 0, and so does a missing key, so both cases reach the
    // screen as id 0.
    val auctionId = back.arguments?.getInt("auctionId") ?: 0
    AuctionDetailScreen(
        viewModel = state,
        auctionId = auctionId,
        onNavigateToLive = {
            navController.navigate(Screen.AuctionsMarket.route) {
                // Popping the existing market entry inclusively leaves one market screen on top
                // instead of stacking a second copy.
                popUpTo(Screen.AuctionsMarket.route) { inclusive = true }
            }
        },
        onGoToFavorites = { _ -> navController.navigate(Screen.Favorites.createRoute(0)) { popUpTo(Screen.Home.route) { inclusive = true } } }
    )
}
