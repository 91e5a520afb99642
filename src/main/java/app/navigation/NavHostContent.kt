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
import viewmodel.ActivityViewModel
import viewmodel.AnalysisViewModel
import viewmodel.AppPreferences
import app.viewmodel.AuctionViewModel
import viewmodel.AuthState
import viewmodel.BidRepository
import viewmodel.CaptureViewModel
import app.viewmodel.FavoritesViewModel
import viewmodel.HistoryViewModel
import app.viewmodel.ListingEditorViewModel
import viewmodel.LocationProvider
import viewmodel.MessageRepository
import app.viewmodel.OfferDetailViewModel
import viewmodel.PickupViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.RecurringPickupViewModel
import app.viewmodel.ReferralViewModel
import app.viewmodel.ReviewViewModel
import app.viewmodel.SavedSearchViewModel
import viewmodel.SessionStore
import viewmodel.ThemeState
import viewmodel.UserPreferences
import viewmodel.UserRepository
import app.viewmodel.ValuationViewModel

/**
 * Bundles every dependency the navigation graph needs so the whole screen body can be passed as
 * one composable taking padding. Fields are fixed at construction, and connectionState is the only
 * one this class reads as state.
 */
class NavHostContent(
    val navController: NavHostController,
    val startRoute: String,
    val updateController: AppUpdateController,
    val sessionStore: SessionStore,
    val preferences: AppPreferences,
    val appState: MutableState<*>,
    val userPreferences: UserPreferences,
    val userRepository: UserRepository,
    val scope: CoroutineScope,
    val apiService: ApiService,
    val isOnline: Boolean,
    val authState: AuthState,
    val bidRepository: BidRepository,
    val listingEditor: ListingEditorViewModel,
    val activityViewModel: ActivityViewModel,
    val locationProvider: LocationProvider,
    val messageRepository: MessageRepository,
    val offerDetail: OfferDetailViewModel,
    val savedSearch: SavedSearchViewModel,
    val referral: ReferralViewModel,
    val favorites: FavoritesViewModel,
    val auction: AuctionViewModel,
    val captureViewModel: CaptureViewModel,
    val analysis: AnalysisViewModel,
    val smartCaptureViewModel: SmartCaptureViewModel,
    val pickup: PickupViewModel,
    val recurringPickup: RecurringPickupViewModel,
    val valuation: ValuationViewModel,
    val history: HistoryViewModel,
    val review: ReviewViewModel,
    val showBanner: Boolean,
    val showTopBar: Boolean,
    val themeState: ThemeState,
    val profile: ProfileViewModel,
    val connectionState: State<ConnectionState>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The outer padding comes first so fillMaxSize fills the space left inside it rather than
        // the whole parent.
        val baseModifier = Modifier.padding(paddingValues).fillMaxSize()
        Column(modifier = baseModifier) {
            // Reading connectionState.value here subscribes this composable, so the banner and the
            // inset padding update on every change. The banner is emitted before the nav host,
            // which puts it on top.
            val bannerVisible = ConnectionBannerHost(connectionState.value, ConnectivityMonitor::retryNow)
            // While the connection banner is shown, the nav host also pads for the status bar.
            val resolvedModifier = Modifier.weight(1f).then(
                if (bannerVisible) Modifier.windowInsetsPadding(WindowInsets.statusBars) else Modifier
            )

            // weight(1f) in resolvedModifier gives the nav host whatever height the banner leaves.
            // The Motion transitions are host-wide defaults, and the pop pair runs on back
            // navigation.
            NavHost(
                navController = navController,
                startDestination = startRoute,
                modifier = resolvedModifier,
                enterTransition = Motion.navEnter,
                exitTransition = Motion.navExit,
                popEnterTransition = Motion.navPopEnter,
                popExitTransition = Motion.navPopExit,
            ) {
                // Every dependency passes through unchanged. isOnline is the Boolean captured at
                // construction and is separate from the live connectionState, which the graph does
                // not receive.
                AppNavGraph(
                    updateController = updateController,
                    sessionStore = sessionStore,
                    navController = navController,
                    preferences = preferences,
                    appState = appState,
                    userPreferences = userPreferences,
                    userRepository = userRepository,
                    scope = scope,
                    apiService = apiService,
                    isOnline = isOnline,
                    authState = authState,
                    bidRepository = bidRepository,
                    listingEditor = listingEditor,
                    activityViewModel = activityViewModel,
                    locationProvider = locationProvider,
                    messageRepository = messageRepository,
                    offerDetail = offerDetail,
                    savedSearch = savedSearch,
                    favorites = favorites,
                    referral = referral,
                    auction = auction,
                    captureViewModel = captureViewModel,
                    analysis = analysis,
                    smartCaptureViewModel = smartCaptureViewModel,
                    pickup = pickup,
                    recurringPickup = recurringPickup,
                    valuation = valuation,
                    history = history,
                    review = review,
                    showBanner = showBanner,
                    showTopBar = showTopBar,
                    themeState = themeState,
                    profile = profile,
                )
            }
        }
    }
}
