package app.navigation

import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.listing.MyListingsScreen
import app.viewmodel.AuctionViewModel
import app.viewmodel.FeaturedViewModel
import app.viewmodel.ListingViewModel
import app.viewmodel.ProfileViewModel
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class MyListingsRouteContent(
    val listingViewModel: ListingViewModel,
    val navController: NavHostController,
    val auctionViewModel: AuctionViewModel,
    val apiService: ApiService,
    val profileViewModel: ProfileViewModel,
) {
    @Composable
    operator fun invoke(
        context: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Callbacks are remembered so MyListingsScreen gets the same instances on each
        // recomposition; each is rebuilt only when its keys change.
        val onBack = androidx.compose.runtime.remember(navController) {
            NavControllerAction(navController, 26)
        }
        val onStartListing = androidx.compose.runtime.remember(listingViewModel, navController) {
            ListingNavigationAction(listingViewModel, navController, 1)
        }
        val onListingClick = androidx.compose.runtime.remember(navController) {
            NavigateWithArgumentAction(navController, 18)
        }
        // Not wrapped in remember, so it is read again on every composition.
        val profileId = currentProfileId(profileViewModel)
        val onEditListing = androidx.compose.runtime.remember(navController) {
            NavigateWithArgumentAction(navController, 19)
        }
        val onViewOffers = androidx.compose.runtime.remember(navController) {
            NavigateWithArgumentAction(navController, 20)
        }
        val onBrowseAuctionsClick = androidx.compose.runtime.remember(navController) {
            NavControllerAction(navController, 27)
        }
        // viewModel() returns the instance already held by the current ViewModelStoreOwner; the
        // factory runs only when none exists yet, so later compositions reuse it.
        val featuredViewModel: FeaturedViewModel = viewModel(
            factory = ApiViewModelFactory(apiService, 8),
        )
        MyListingsScreen(
            listingViewModel,
            onBack,
            onStartListing,
            onListingClick,
            profileId,
            auctionViewModel,
            onEditListing,
            onViewOffers,
            onBrowseAuctionsClick,
            featuredViewModel,
        )
    }
}
