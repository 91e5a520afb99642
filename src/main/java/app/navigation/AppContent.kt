/*
 * Builds the app's root UI and passes every repository, the update controller and the activity on
 * to the navigation graph. Each time it composes, it gets the ThemeViewModel from a factory made
 * from the stored theme preferences and the starting mode. It then reads that model's current
 * theme mode and wraps NavigationHost in ScrapExchangeTheme with that mode. The same
 * ThemeViewModel instance goes into the graph, so the theme state read here and the one handed to
 * screens are a single object. When that mode changes, this content recomposes and the whole tree
 * is re-themed.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import com.milarel.scrap_exchange_valuation_system.MainActivity
import com.milarel.scrap_exchange_valuation_system.data.local.QuickActionUsage
import com.milarel.scrap_exchange_valuation_system.data.local.ThemePreferences
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.data.repository.ActivityRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.AnalysisRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.AuthRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.GuardianRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.LearnRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ListingRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.MapRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.OfferRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.PickupRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ProRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ProfileRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.ScanRepositoryImpl
import com.milarel.scrap_exchange_valuation_system.data.repository.TrustRepository
import com.milarel.scrap_exchange_valuation_system.data.repository.UpdatesRepository
import com.milarel.scrap_exchange_valuation_system.ui.theme.ScrapExchangeTheme
import com.milarel.scrap_exchange_valuation_system.ui.theme.ThemeMode
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateController
import app.viewmodel.ThemeViewModel

/**
 * Root content: resolves the current theme mode from [ThemeViewModel] and
 * hosts the navigation graph inside the app theme.
 */
internal class AppContent(
    private val themePreferences: ThemePreferences,
    private val themeMode: ThemeMode,
    private val authRepository: AuthRepository,
    private val analysisRepository: AnalysisRepository,
    private val profileRepository: ProfileRepository,
    private val listingRepository: ListingRepository,
    private val apiService: ApiService,
    private val scanRepository: ScanRepositoryImpl,
    private val mapRepository: MapRepository,
    private val offerRepository: OfferRepository,
    private val pickupRepository: PickupRepository,
    private val trustRepository: TrustRepository,
    private val activityRepository: ActivityRepository,
    private val quickActionUsage: QuickActionUsage,
    private val learnRepository: LearnRepository,
    private val guardianRepository: GuardianRepository,
    private val updatesRepository: UpdatesRepository,
    private val proRepository: ProRepository,
    private val appUpdateController: AppUpdateController,
    private val mainActivity: MainActivity,
) : @Composable () -> Unit {
    /**
     * Runs as composable content, so it may run again whenever the theme mode it reads changes.
     */
    @Composable
    override fun invoke() {
        // A new factory is built on every recomposition, but viewModel() reuses the instance
        // already held by the current ViewModelStoreOwner, so the factory only matters the first
        // time the model is created.
        val viewModelFactory = MultiViewModelFactory(0, themePreferences, themeMode)
        val viewModel: ThemeViewModel = viewModel(factory = viewModelFactory)
        // collectAsState with no initial value works only on a StateFlow, and it starts from that
        // flow's current mode; reading .value here subscribes this composable, so a new mode
        // triggers recomposition.
        val value = viewModel.themeMode.collectAsState().value
        ScrapExchangeTheme(value) {
            // The dependencies are passed in the order NavigationHost declares; the ThemeViewModel
            // sits between proRepository and appUpdateController.
            NavigationHost(authRepository, analysisRepository, profileRepository, listingRepository, apiService, scanRepository, mapRepository, offerRepository, pickupRepository, trustRepository, activityRepository, quickActionUsage, learnRepository, guardianRepository, updatesRepository, proRepository, viewModel, appUpdateController, mainActivity)
        }
    }
}
