package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.viewmodel.AnnouncementsUiState
import app.viewmodel.AnnouncementsViewModel
import app.viewmodel.ListingViewModel
import app.viewmodel.LocationProvider
import app.viewmodel.MarketViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.SessionViewModel
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.home.HomeScreen
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Home / Market Price Monitor destination.
 */
class HomeRoute(
    private val sessionViewModel: SessionViewModel,
    private val viewModel: ProfileViewModel,
    private val marketViewModel: MarketViewModel,
    private val navController: NavHostController,
    private val coroutineScope: CoroutineScope,
    private val apiService: ApiService,
    private val listingViewModel: ListingViewModel,
    private val locationProvider: LocationProvider,
    private val announcementsState: MutableState<AnnouncementsUiState>,
    private val announcementsViewModel: AnnouncementsViewModel,
) {
    /**
     * The banner value is read during composition. Dismissing it re-reads the state, so it marks
     * whichever important announcement is unread at tap time, or nothing if none is.
     */
    @Suppress("LongMethod")
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The unread important announcement is shown as a banner at the top of the home screen.
        val importantBanner = announcementsState.value.unreadImportantAnnouncement()

        // This follows the same order as Settings. signOut finishes first, then the whole back
        // stack is cleared so Back cannot reach signed-in screens.
        fun signOut() {
            coroutineScope.launch {
                sessionViewModel.signOut(apiService)
                navController.navigate(Screen.Login.route) {
                    popUpTo(0) { inclusive = true }
                    launchSingleTop = true
                }
            }
        }

        // Signed-out users go to Login and nothing is selected. Otherwise the listing is selected
        // before navigating, so Marketplace opens with it chosen.
        fun openListing(listingId: Int) {
            if (viewModel.isLoggedIn) {
                listingViewModel.select(listingId)
                navController.navigate(Screen.Marketplace.createRoute(listingId))
            } else {
                navController.navigate(Screen.Login.route)
            }
        }

        // Login-gated callbacks check viewModel.isLoggedIn at tap time. Saved listings are
        // refreshed before Wishlist opens, and launchSingleTop keeps repeated taps from stacking
        // Wishlist copies.
        HomeScreen(
            sessionViewModel = sessionViewModel,
            viewModel = viewModel,
            marketViewModel = marketViewModel,
            onOpenWeather = { navController.navigate(Screen.Weather.route) { launchSingleTop = true } },
            onSignOut = ::signOut,
            onOpenProfile = {
                if (viewModel.isLoggedIn) {
                    navController.navigate(Screen.Profile.route) { launchSingleTop = true }
                } else {
                    navController.navigate(Screen.Login.route)
                }
            },
            onOpenDealerPicks = { navController.navigate(Screen.DryOffers.route) { launchSingleTop = true } },
            onNavigateToAnnouncements = { navController.navigate(Screen.Updates.route) },
            onOpenSavedListings = {
                listingViewModel.refresh()
                navController.navigate(Screen.Wishlist.route) { launchSingleTop = true }
            },
            onOpenRecurringPickups = { navController.navigate(Screen.RecurringPickups.route) },
            onOpenPriceAlerts = { navController.navigate(Screen.ProWatchlist.route) },
            onOpenInviteFriends = { navController.navigate(Screen.InviteFriends.route) },
            onOpenLearnStories = { navController.navigate(Screen.LearnStories.route) },
            onOpenTransactions = { navController.navigate(Screen.Transactions.route) },
            onOpenSettings = { navController.navigate(Screen.Settings.route) },
            onOpenFeedback = { navController.navigate(Screen.Feedback.route) },
            locationState = locationProvider,
            onOpenAddresses = { navController.navigate(Screen.Addresses.route) },
            onOpenListing = ::openListing,
            unreadImportantAnnouncement = importantBanner,
            onOpenAnnouncement = { navController.navigate(Screen.Updates.route) },
            onDismissAnnouncement = {
                announcementsState.value.unreadImportantAnnouncement()?.let { announcementsViewModel.markAsRead(it) }
            },
        )
    }
}
