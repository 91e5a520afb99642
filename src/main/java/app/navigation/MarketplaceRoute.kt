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
    private val watchlistRepository: MarketViewModel,
    private val dealerRepository: OfferDetailViewModel,
    private val onNavigate: (String) -> Unit,
    private val onOpenSavedSearches: () -> Unit,
    private val marketRepository: ReviewViewModel,
    private val initialFilter: String?,
    private val onOpenTradeIn: () -> Unit,
    private val apiService: ApiService,
    private val sharedListingId: String?,
    private val profileRepository: ProfileViewModel,
    private val savedSearchRepository: SavedSearchViewModel,
    private val favoritesRepository: FavoritesViewModel,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        back: NavBackStackEntry,
    ) {
        val marketplaceState = watchlistRepository
        val offersState = dealerRepository
        val session = profileRepository
        // Recomputed from session on every recomposition of this route.
        val currentProfileId = currentProfileId(session)
        // A "listing" argument of 0 or less, a missing one or a non-numeric one all become null,
        // so the screen gets no listing id. Callbacks are bound to the navController held here.
        MarketplaceScreen(
            marketplaceState,
            offersState,
            { navController.popBackStack() },
            { offerId -> onNavigate(Screen.OfferHub.createRoute(offerId)) },
            currentProfileId,
            savedSearchRepository,
            onOpenSavedSearches,
            onOpenTradeIn,
            sharedListingId?.toIntOrNull()?.takeIf { (it > 0) },
            favoritesRepository,
            { listingId -> onNavigate(Screen.ListingOffers.createRoute(listingId)) },
            { onNavigate(Screen.LocalMap.route) },
            { dealerId, _ -> onNavigate(Screen.DealerProfile.createRoute(dealerId)) },
            marketRepository,
            { onNavigate(Screen.Auctions.route) }
        )
    }
}
