/*
 * Lays out the main content area as a column that shows the connectivity banner above the
 * navigation host, inside the padding the enclosing scaffold supplies. The class only carries
 * dependencies: it holds the view models, controllers and flags the graph needs and hands them
 * unchanged to AppNavGraph, which builds the destinations. Connectivity is read from a Compose
 * State during composition, so a change in it recomposes the column and can show or hide the
 * banner. That in turn switches the host's status bar padding. Push and pop transitions come from
 * Motion.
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
import viewmodel.AccountSettingsViewModel
import app.viewmodel.AccountViewModel
import viewmodel.AuthSessionViewModel
import viewmodel.CartViewModel
import viewmodel.ChatThreadViewModel
import viewmodel.FeedViewModel
import app.viewmodel.GuardianViewModel
import app.viewmodel.LearnViewModel
import viewmodel.ListingOffersViewModel
import app.viewmodel.ListingViewModel
import viewmodel.NotificationViewModel
import app.viewmodel.OfferViewModel
import viewmodel.ReportListingViewModel
import viewmodel.SearchViewModel
import viewmodel.SellViewModel
import viewmodel.SettingsViewModel
import app.viewmodel.ThemeViewModel
import viewmodel.TimelineViewModel
import viewmodel.TutorialRepository
import viewmodel.TutorialViewModel
import viewmodel.UploadViewModel

/**
 * Every constructor value except connectionState and startRoute is passed as is to AppNavGraph;
 * connectionState is read only here for the banner, and startRoute only names the host's first
 * destination. isOnline and showBanner are plain values fixed when the object is built, unlike
 * connectionState, which is observed and can change between compositions.
 */
class AppNavigationContent(
    private val navController: NavHostController,
    private val startRoute: String,
    private val session: AuthSessionViewModel,
    private val appUpdateController: AppUpdateController,
    private val authState: MutableState<Boolean?>,
    private val userProfile: AccountViewModel,
    private val cartState: CartViewModel,
    private val coroutineScope: CoroutineScope,
    private val apiService: ApiService,
    private val isOnline: Boolean,
    private val feedRepository: FeedViewModel,
    private val listingRepository: ListingViewModel,
    private val offerRepository: OfferViewModel,
    private val tutorialRepository: TutorialRepository,
    private val notificationState: NotificationViewModel,
    private val chatState: ChatThreadViewModel,
    private val listingStore: ListingOffersViewModel,
    private val guardianStore: GuardianViewModel,
    private val learnStore: LearnViewModel,
    private val reportStore: ReportListingViewModel,
    private val tutorialStore: TutorialViewModel,
    private val smartCaptureViewModel: SmartCaptureViewModel,
    private val sellStore: SellViewModel,
    private val accountStore: AccountSettingsViewModel,
    private val settingsStore: SettingsViewModel,
    private val uploadStore: UploadViewModel,
    private val searchStore: SearchViewModel,
    private val showBanner: Boolean,
    private val showTabs: Boolean,
    private val themeState: ThemeViewModel,
    private val analyticsStore: TimelineViewModel,
    private val connectionState: State<ConnectionState>,
) {
  @Composable
  operator fun invoke(innerPadding: PaddingValues) {
    // Padding comes before fillMaxSize, so the column fills only the space left inside the
    // scaffold's bars rather than the whole window.
    val modifier = Modifier.padding(innerPadding).fillMaxSize()
    // The banner is emitted before the host, so it sits at the top of the column.
    Column(modifier = modifier) {
      // Reading connectionState.value here subscribes this composition to connectivity changes.
      // The banner host gets the monitor's retryNow as its retry action and returns whether the
      // banner is currently shown, which decides the host padding below.
      val bannerVisible = ConnectionBannerHost(connectionState.value, ConnectivityMonitor::retryNow)
      // weight(1f) gives the host all the height the banner leaves, so a visible banner pushes the
      // screens down rather than covering them. The graph builder is constructed again whenever
      // this block recomposes.
      NavHost(
          navController = navController,
          startDestination = startRoute,
          // The nav host only pads for the status bar while the banner is showing.
          modifier =
              Modifier.weight(1f)
                  .then(
                      if (bannerVisible) Modifier.windowInsetsPadding(WindowInsets.statusBars)
                      else Modifier
                  ),
          enterTransition = Motion.navEnter,
          exitTransition = Motion.navExit,
          popEnterTransition = Motion.navPopEnter,
          popExitTransition = Motion.navPopExit,
          builder =
              AppNavGraph(
                  navController = navController,

                  session = session,

                  appUpdateController = appUpdateController,

                  authState = authState,

                  userProfile = userProfile,

                  cartState = cartState,

                  coroutineScope = coroutineScope,

                  apiService = apiService,

                  isOnline = isOnline,

                  feedRepository = feedRepository,

                  listingRepository = listingRepository,

                  offerRepository = offerRepository,

                  tutorialRepository = tutorialRepository,

                  notificationState = notificationState,

                  chatState = chatState,

                  listingStore = listingStore,

                  guardianStore = guardianStore,

                  learnStore = learnStore,

                  reportStore = reportStore,

                  tutorialStore = tutorialStore,

                  smartCaptureViewModel = smartCaptureViewModel,

                  sellStore = sellStore,

                  accountStore = accountStore,

                  settingsStore = settingsStore,

                  uploadStore = uploadStore,

                  searchStore = searchStore,

                  showBanner = showBanner,

                  showTabs = showTabs,

                  themeState = themeState,

                  analyticsStore = analyticsStore,
              ),
      )
    }
  }
}
