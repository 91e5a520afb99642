/*
 * Adapts MarketplaceScreen to the navigation graph: the constructor collects the marketplace view
 * models and navigation callbacks, and invoke passes them on in the screen's positional order.
 * Forward moves go through onNavigate with route strings built from Screen, back goes through
 * navController.popBackStack(), and the shared listing id is parsed to a positive Int before it
 * reaches the screen.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.FavoritesViewModel
import app.viewmodel.MarketViewModel
import app.viewmodel.OfferDetailViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.ReviewViewModel
import app.viewmodel.SavedSearchViewModel
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.market.MarketplaceScreen
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

class MarketplaceRoute(
    private val marketViewModel: MarketViewModel,
    private val offerDetailViewModel: OfferDetailViewModel,
    private val onNavigate: (String) -> Unit,
    private val onOpenSavedSearches: () -> Unit,
    private val reviewViewModel: ReviewViewModel,
    private val initialFilter: String?,
    private val onOpenTradeIn: () -> Unit,
    private val apiService: ApiService,
    private val sharedListingId: String?,
    private val profileViewModel: ProfileViewModel,
    private val savedSearchViewModel: SavedSearchViewModel,
    private val favoritesViewModel: FavoritesViewModel,
    private val navController: NavController
) {
    /**
     * The dealer callback drops its second argument and routes by dealerId alone, while the offer
     * and listing callbacks each turn one id into a route through createRoute.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        back: NavBackStackEntry,
    ) {
        // The view models themselves serve as the screen's state arguments; nothing is collected
        // from them here.
        val marketplaceState = marketViewModel
        val offersState = offerDetailViewModel
        // Recomputed from profileViewModel on every recomposition of this route.
        val currentProfileId = currentProfileId(profileViewModel)
        // A "listing" argument of 0 or less, a missing one or a non-numeric one all become null,
        // so the screen gets no listing id. Callbacks are bound to the navController held here.
        MarketplaceScreen(
            marketplaceState,
            offersState,
            { navController.popBackStack() },
            { offerId -> onNavigate(Screen.OfferHub.createRoute(offerId)) },
            currentProfileId,
            savedSearchViewModel,
            onOpenSavedSearches,
            onOpenTradeIn,
            sharedListingId?.toIntOrNull()?.takeIf { (it > 0) },
            favoritesViewModel,
            { listingId -> onNavigate(Screen.ListingOffers.createRoute(listingId)) },
            { onNavigate(Screen.LocalMap.route) },
            { dealerId, _ -> onNavigate(Screen.DealerProfile.createRoute(dealerId)) },
            reviewViewModel,
            { onNavigate(Screen.Auctions.route) }
        )
    }
}
