/*
 * Renders the offers for one listing, reading listingId from the back-stack entry and wiring back
 * and open-offer navigation.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.OfferDetailViewModel
import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingOffersScreen

private class ListingOffersComposable(
    private val offerState: OfferDetailViewModel,
    private val navController: NavController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
    ) {
        // Only a null arguments bundle yields -1, because Bundle.getInt returns 0 rather than null
        // when the key is absent.
        val listingId = p2.arguments?.getInt("listingId") ?: -1
        val onBack = remember(navController) { NavigationClickHandler(navController, 20) }
        // NavActions kind 13 navigates to OfferHub with the offer id the screen passes.
        val onOfferClicked = remember(navController) { NavActions(navController, 13) }
        ListingOffersScreen(
            viewModel = offerState,
            listingId = listingId,
            onNavigateBack = onBack,
            onNavigateToOfferHub = onOfferClicked,
        )
    }
}
