package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.viewmodel.FavoritesViewModel
import app.viewmodel.MarketViewModel
import app.viewmodel.OfferDetailViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.SavedSearchViewModel
import app.viewmodel.ReviewViewModel
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.market.MarketplaceScreen

class MarketplaceRoute(
    private val marketplaceState: MarketViewModel,
    private val offersState: OfferDetailViewModel,
    private val navController: r6.c0_2,
    private val savedSearchState: SavedSearchViewModel,
    private val listingsState: FavoritesViewModel,
    private val apiService: ApiService,
    private val reviewState: ReviewViewModel,
    private val session: ProfileViewModel
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        back: NavBackStackEntry,
    ) {
        // Recomputed from session on every recomposition of this route.
        val currentProfileId = currentProfileId(session)
        // A "listing" argument of 0 or less, a missing key, or absent arguments all become null,
        // so the screen gets no listing id. Callbacks are bound to the navController and
        // apiService held here.
        MarketplaceScreen(
            marketplaceState,
            offersState,
            navController::navigateToListingEditor,
            navController::openMyListings,
            currentProfileId,
            savedSearchState,
            navController::openSavedSearches,
            navController::openMessages,
            back.arguments?.getInt("listing")?.takeIf { (it > 0) },
            listingsState,
            navController::openWatchlist,
            navController::openProfile,
            apiService::hasPendingOutboxForListing,
            reviewState
        )
    }
}
