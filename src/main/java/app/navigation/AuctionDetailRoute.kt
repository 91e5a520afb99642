/*
 * Shows the auction detail screen for an auction id that arrives as a string, parsing it to an
 * Int, and turns the screen's offer choice into a navigation call to the offer hub route built
 * from that offer id.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.viewmodel.AuctionViewModel
import com.milarel.scrap_exchange_valuation_system.ui.market.AuctionDetailScreen
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

/**
 * Implements the composable two-argument function type, so an instance can be handed over wherever
 * such a content lambda is expected; both parameters go unused.
 */
internal class AuctionDetailRoute(
    private val auctionId: String,
    private val auctionViewModel: AuctionViewModel,
    private val onBack: () -> Unit,
    private val onNavigate: (String) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Both a missing argument and a non-numeric one give an auctionId of 0.
        val auctionId = this.auctionId.toIntOrNull() ?: 0
        // Keyed on onNavigate, so the callback survives recomposition.
        val onOpenOfferCallback = remember(onNavigate) { { offerId: Int -> onNavigate(Screen.OfferHub.createRoute(offerId)) } }
        AuctionDetailScreen(
            viewModel = auctionViewModel,
            auctionId = auctionId,
            onNavigateBack = onBack,
            onOpenOffer = onOpenOfferCallback
        )
    }
}
