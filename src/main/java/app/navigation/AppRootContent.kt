/*
 * Supplies the app's root composable: it builds or restores the theme view model, follows its
 * theme mode as Compose state, and wraps the whole app screen in the theme it selects. Every
 * repository, the update controller and the activity pass straight through to AppContentScreen.
 * preferences and the initial themeMode reach only the view model factory. The theme that is
 * actually shown always comes from the view model's flow, so a change there re-themes the whole
 * tree without rebuilding this object.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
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
 * Holds the app's shared dependencies as one composable value. Every field except preferences and
 * themeMode is handed on unchanged, by position, to AppContentScreen.
 */
class AppRootContent(
    val preferences: ThemePreferences,
    val themeMode: ThemeMode,
    val authRepository: AuthRepository,
    val analysisRepository: AnalysisRepository,
    val profileRepository: ProfileRepository,
    val listingRepository: ListingRepository,
    val apiService: ApiService,
    val scanRepository: ScanRepositoryImpl,
    val mapRepository: MapRepository,
    val offerRepository: OfferRepository,
    val pickupRepository: PickupRepository,
    val trustRepository: TrustRepository,
    val activityRepository: ActivityRepository,
    val quickActionUsage: QuickActionUsage,
    val learnRepository: LearnRepository,
    val guardianRepository: GuardianRepository,
    val updatesRepository: UpdatesRepository,
    val proRepository: ProRepository,
    val appUpdateController: AppUpdateController,
    val mainActivity: MainActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // viewModel returns the instance already held by the nearest ViewModelStoreOwner when
        // there is one. The factory, and so the preferences and themeMode it captures, is used
        // only the first time. Later recompositions keep the same theme state even if this object
        // was built with a different initial mode.
        val themeViewModel: ThemeViewModel = viewModel(
            factory = MultiViewModelFactory(0, preferences, themeMode)
        )
        // Subscribes to the view model's mode flow, so each emitted mode recomposes this content
        // and hands the new mode to ScrapExchangeTheme.
        val activeThemeMode by themeViewModel.themeMode.collectAsState()
        ScrapExchangeTheme(
            activeThemeMode
        ) {
            // The arguments are positional and must stay in AppContentScreen's constructor order.
            // The same themeViewModel instance is passed down, so a theme change made deeper in
            // the app reaches the flow this root collects. The screen is invoked with the current
            // composer, so it composes as the theme's content.
            AppContentScreen(
                authRepository,
                analysisRepository,
                profileRepository,
                listingRepository,
                apiService,
                scanRepository,
                mapRepository,
                offerRepository,
                pickupRepository,
                trustRepository,
                activityRepository,
                quickActionUsage,
                learnRepository,
                guardianRepository,
                updatesRepository,
                proRepository,
                themeViewModel,
                appUpdateController,
                mainActivity
            ).invoke(currentComposer, 0)
        }
    }
}
