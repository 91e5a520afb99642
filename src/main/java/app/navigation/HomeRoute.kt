/*
 * Renders the home destination: invoking a HomeRoute draws HomeScreen with the view models it was
 * built with, and turns each of that screen's navigation callbacks into a route string handed to
 * onNavigate. Sign-out runs on the constructor's coroutine scope, calling logout with apiService
 * and then onRequireAuth. The banner comes from updatesUiState.unreadImportantAnnouncement, read
 * each time invoke composes, and dismissing it marks that one announcement read through
 * announcementsViewModel. Quick items pass their target straight to onQuickTarget, which does
 * nothing unless the caller supplies one.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.viewmodel.UpdatesUiState
import app.viewmodel.AnnouncementsViewModel
import app.viewmodel.ListingEditorViewModel
import app.viewmodel.ActivityViewModel
import app.viewmodel.MarketViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.SignInViewModel as SessionViewModel
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickTarget
import com.milarel.scrap_exchange_valuation_system.ui.home.HomeScreen
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Home / Market Price Monitor destination.
 */
class HomeRoute(
    private val signInViewModel: SessionViewModel,
    private val profileViewModel: ProfileViewModel,
    private val marketViewModel: MarketViewModel,
    private val onNavigate: (String) -> Unit,
    private val onRequireAuth: () -> Unit,
    private val scope: CoroutineScope,
    private val apiService: ApiService,
    private val listingViewModel: ListingEditorViewModel,
    private val activityViewModel: ActivityViewModel,
    private val updatesUiState: UpdatesUiState,
    private val announcementsViewModel: AnnouncementsViewModel,
    private val onQuickTarget: (QuickTarget) -> Unit = {},
) {
    // Operator invoke lets the route object be called like a composable function; the
    // AnimatedContentScope and NavBackStackEntry parameters are accepted but never read in the
    // body.
    @Suppress("LongMethod")
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Local aliases of the constructor properties, used by signOut and the HomeScreen
        // arguments below.
        val sessionViewModel = signInViewModel
        val viewModel = profileViewModel
        // The this. prefix is required: inside invoke the bare name scope is the
        // AnimatedContentScope parameter, which shadows the CoroutineScope property.
        val coroutineScope = this.scope
        // The unread important announcement is shown as a banner at the top of the home screen.
        val importantBanner = updatesUiState.unreadImportantAnnouncement

        // Declared as a local function so HomeScreen can take it as the reference ::signOut.
        fun signOut() {
            // Both steps run in one coroutine, so onRequireAuth is reached only after
            // logout(apiService) has returned.
            coroutineScope.launch {
                sessionViewModel.logout(apiService)
                onRequireAuth()
            }
        }

        // Fixed destinations use Screen.route, and parameterised ones use createRoute. Favorites
        // and Marketplace pass no argument, CreateListing passes an empty string and MyOffers
        // passes 1. When importantBanner is null, dismiss does nothing.
        HomeScreen(
            authViewModel = sessionViewModel,
            profileViewModel = viewModel,
            marketViewModel = marketViewModel,
            onNavigateToCapture = { onNavigate(Screen.SmartCapture.route) },
            onLogout = ::signOut,
            onNavigateToProfile = { onNavigate(Screen.ProfileSetup.route) },
            onNavigateToHistory = { onNavigate(Screen.History.route) },
            onNavigateToFavorites = { onNavigate(Screen.Favorites.createRoute()) },
            onNavigateToMyListings = { onNavigate(Screen.MyListings.route) },
            onNavigateToMarket = { onNavigate(Screen.Marketplace.createRoute()) },
            onNavigateToSell = {
                // The shared editor is reset so an earlier draft does not carry over.
                listingViewModel.resetState()
                onNavigate(Screen.CreateListing.createRoute(""))
            },
            onNavigateToOffers = { onNavigate(Screen.MyOffers.createRoute(1)) },
            onNavigateToMap = { onNavigate(Screen.LocalMap.route) },
            onNavigateToPickups = { onNavigate(Screen.MyPickups.route) },
            onNavigateToTrust = { onNavigate(Screen.TrustCenter.route) },
            onNavigateToSettings = { onNavigate(Screen.Settings.route) },
            activityViewModel = activityViewModel,
            // The summary card's callback: its card fragments (ActivitySummarySlot) name it
            // onNavigateToActivity, the Activity hub; the Earnings tile opens the earnings tab.
            onNavigateToEarnings = { onNavigate(Screen.Activity.route) },
            announcement = importantBanner,
            onQuickItemClick = { onQuickTarget(it.target) },
            onOpenAnnouncement = { onNavigate(Screen.Updates.route) },
            onDismissAnnouncement = {
                importantBanner?.let { announcementsViewModel.markAsRead(listOf(it.id)) }
            },
        )
    }
}
