/*
 * Lays out the main content area as a column inside the scaffold padding, with the connection
 * banner on top and the navigation host below it; AppNavGraph builds the host's graph.
 * Connectivity state arrives as a parameter, is kept current through rememberUpdatedState and
 * drives the banner. The banner's visibility then decides whether the host pads for the status
 * bar. The host's screens get the view models, role flags, API service and a composition-scoped
 * coroutine scope through one AppNavGraph instance created inside the builder block.
 */
package app.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectionState
import com.milarel.scrap_exchange_valuation_system.data.connectivity.ConnectivityMonitor
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.capture.SmartCaptureViewModel
import com.milarel.scrap_exchange_valuation_system.ui.common.offline.ConnectionBannerHost
import com.milarel.scrap_exchange_valuation_system.ui.theme.Motion
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateController
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavController
import app.viewmodel.AccountViewModel
import app.viewmodel.ActivityViewModel
import app.viewmodel.AnalysisViewModel
import app.viewmodel.AnnouncementsViewModel
import app.viewmodel.AuctionViewModel
import app.viewmodel.BiometricLoginViewModel
import app.viewmodel.FavoritesViewModel
import app.viewmodel.GuardianViewModel
import app.viewmodel.LearnViewModel
import app.viewmodel.ListingEditorViewModel
import app.viewmodel.ListingViewModel
import app.viewmodel.MapViewModel
import app.viewmodel.MarketViewModel
import app.viewmodel.OfferDetailViewModel
import app.viewmodel.PickupViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.RecurringPickupViewModel
import app.viewmodel.ReferralViewModel
import app.viewmodel.ReviewViewModel
import app.viewmodel.SavedSearchViewModel
import app.viewmodel.SignInViewModel
import app.viewmodel.ThemeViewModel
import app.viewmodel.TrustCenterViewModel
import app.viewmodel.ValuationViewModel
import app.viewmodel.UpdatesUiState
import com.milarel.scrap_exchange_valuation_system.data.model.TimelineItem
import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickTarget

/**
 * Every dependency of the graph comes in as an explicit parameter. startDestination must name a
 * route that AppNavGraph registers, or the host has no valid start.
 */
@Composable
internal fun NavHostContent(
    navController: NavHostController,
    startDestination: String,
    contentPadding: PaddingValues,
    appUpdateController: AppUpdateController,
    sessionViewModel: SignInViewModel,
    biometricLoginViewModel: BiometricLoginViewModel,
    announcementsState: UpdatesUiState,
    profileViewModel: ProfileViewModel,
    mainViewModel: ThemeViewModel,
    apiService: ApiService,
    isAdmin: Boolean,
    accountViewModel: AccountViewModel,
    marketViewModel: MarketViewModel,
    listingEditorViewModel: ListingEditorViewModel,
    activityViewModel: ActivityViewModel,
    announcementsViewModel: AnnouncementsViewModel,
    mapViewModel: MapViewModel,
    reviewViewModel: ReviewViewModel,
    offerViewModel: OfferDetailViewModel,
    savedSearchViewModel: SavedSearchViewModel,
    favoritesViewModel: FavoritesViewModel,
    referralViewModel: ReferralViewModel,
    auctionViewModel: AuctionViewModel,
    learnViewModel: LearnViewModel,
    smartCaptureViewModel: SmartCaptureViewModel,
    analysisViewModel: AnalysisViewModel,
    listingViewModel: ListingViewModel,
    pickupViewModel: PickupViewModel,
    recurringPickupViewModel: RecurringPickupViewModel,
    trustViewModel: TrustCenterViewModel,
    isSeller: Boolean,
    isBuyer: Boolean,
    guardianViewModel: GuardianViewModel,
    valuationViewModel: ValuationViewModel,
    connectivityState: ConnectionState,
    onQuickTarget: (QuickTarget) -> Unit,
    onTimelineItem: (TimelineItem) -> Unit,
    currentUserId: () -> Int,
    onLogout: () -> Unit,
) {
    val paddingValues = contentPadding
    // The scope is tied to this composition and is cancelled when NavHostContent leaves it, so
    // work launched through it by the graph stops at that point too.
    val scope = rememberCoroutineScope()
    // Wrapping the parameter in a State keeps one holder across recompositions, and its value is
    // replaced with the latest connectivityState each time. The banner reads it through .value.
    val connectionState = androidx.compose.runtime.rememberUpdatedState(connectivityState)
    val startRoute = startDestination
    run {
        // Padding comes before fillMaxSize, so the column fills the area left inside the
        // scaffold's insets rather than the whole screen.
        val baseModifier = Modifier.padding(paddingValues).fillMaxSize()
        Column(modifier = baseModifier) {
            // The banner is laid out first in the column and returns whether it is showing. Its
            // retry action is the monitor's retryNow, passed as a function reference.
            val bannerVisible = ConnectionBannerHost(connectionState.value, ConnectivityMonitor::retryNow)
            // While the connection banner is shown, the nav host also pads for the status bar.
            val resolvedModifier = Modifier.weight(1f).then(
                if (bannerVisible) Modifier.windowInsetsPadding(WindowInsets.statusBars) else Modifier
            )

            // Enter, exit and both pop transitions are taken from Motion, giving the graph one
            // default animation set.
            NavHost(
                navController = navController,
                startDestination = startRoute,
                modifier = resolvedModifier,
                enterTransition = Motion.navEnter,
                exitTransition = Motion.navExit,
                popEnterTransition = Motion.navPopEnter,
                popExitTransition = Motion.navPopExit,
            ) {
                // A new AppNavGraph is constructed each time the builder block runs, then invoked
                // at once on the NavGraphBuilder receiver to register the destinations. Its
                // arguments are positional, so they must follow the constructor's order.
                AppNavGraph(
                    appUpdateController,
                    sessionViewModel,
                    navController,
                    biometricLoginViewModel,
                    profileViewModel,
                    mainViewModel,
                    scope,
                    apiService,
                    isAdmin,
                    announcementsState,
                    accountViewModel,
                    marketViewModel,
                    listingEditorViewModel,
                    activityViewModel,
                    announcementsViewModel,
                    mapViewModel,
                    reviewViewModel,
                    offerViewModel,
                    savedSearchViewModel,
                    favoritesViewModel,
                    referralViewModel,
                    auctionViewModel,
                    learnViewModel,
                    smartCaptureViewModel,
                    analysisViewModel,
                    listingViewModel,
                    pickupViewModel,
                    recurringPickupViewModel,
                    trustViewModel,
                    isSeller,
                    isBuyer,
                    guardianViewModel,
                    valuationViewModel,
                ).invoke(this)
            }
        }
    }
}
