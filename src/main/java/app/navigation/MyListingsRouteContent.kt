/*
 * Renders the seller's own listings screen for a navigation destination and wires each of its
 * callbacks to navigation on the shared NavHostController. Callbacks are remembered so their
 * identity survives recomposition. A FeaturedViewModel is taken from the ViewModel store through a
 * factory built on the ApiService. Both the start-listing and new-listing callbacks open the
 * create-listing route with its default arguments.
 */
package app.navigation

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.listing.MyListingsScreen
import app.viewmodel.AuctionViewModel
import app.viewmodel.FeaturedViewModel
import app.viewmodel.ListingEditorViewModel
import app.viewmodel.ProfileViewModel
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class MyListingsRoute(
    val listingViewModel: ListingEditorViewModel,
    val onNavigate: (String) -> Unit,
    val auctionViewModel: AuctionViewModel,
    val apiService: ApiService,
    val profileViewModel: ProfileViewModel,
    val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        context: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Each holder captures the controller and a code, and remember keyed on navController
        // reuses it until the controller changes.
        val onBack = androidx.compose.runtime.remember(navController) {
            NavigationActions(navController, 26)
        }
        val onStartListing = androidx.compose.runtime.remember(listingViewModel, navController) {
            { navController.navigate(Screen.CreateListing.createRoute()) }
        }
        val onListingClick = androidx.compose.runtime.remember(navController) {
            NavActions(navController, 18)
        }
        // Read again on every composition; the screen's tab starts from its default.
        @Suppress("UNUSED_VARIABLE")
        val profileId = currentProfileId(profileViewModel)
        val onEditListing = androidx.compose.runtime.remember(navController) {
            NavActions(navController, 19)
        }
        val onViewOffers = androidx.compose.runtime.remember(navController) {
            NavActions(navController, 20)
        }
        val onBrowseAuctionsClick = androidx.compose.runtime.remember(navController) {
            { navController.navigate(Screen.CreateListing.createRoute()) }
        }
        // viewModel() scopes the instance to the current ViewModelStoreOwner, so the factory runs
        // only when none exists there yet, and later compositions get the same FeaturedViewModel
        // back.
        val featuredViewModel: FeaturedViewModel = viewModel(
            factory = ApiViewModelFactory(apiService, 8),
        )
        // The first four arguments are positional and must match the screen's parameter order. The
        // rest are named, so onOpenAuction gets onEditListing and onEditDraft gets onViewOffers.
        MyListingsScreen(
            listingViewModel,
            onBack,
            onStartListing,
            onListingClick,
            auctionViewModel = auctionViewModel,
            onOpenAuction = onEditListing,
            onEditDraft = onViewOffers,
            onNewListing = onBrowseAuctionsClick,
            featuredViewModel = featuredViewModel,
        )
    }
}
