package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.AuctionViewModel
import com.milarel.scrap_exchange_valuation_system.ui.market.AuctionDetailScreen

/**
 * Implements the composable content function type, so an instance can be passed as a destination's
 * content.
 */
internal class AuctionDetailRoute(
    private val auctionState: AuctionViewModel,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Both a missing argument bundle and a missing key give an auctionId of 0.
        val auctionId = backStackEntry.arguments?.getInt("auctionId") ?: 0
        // Keyed on navController, so the callbacks survive recomposition.
        val onBackCallback = remember(navController) { NavigationCallback(navController, 29) }
        val onBidPlacedCallback = remember(navController) { NavActionFactory(navController, 3) }
        AuctionDetailScreen(
            auctionViewModel = auctionState,
            auctionId = auctionId,
            onBackClick = onBackCallback,
            onBidPlaced = onBidPlacedCallback
        )
    }
}
