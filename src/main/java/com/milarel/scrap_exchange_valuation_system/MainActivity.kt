package com.milarel.scrap_exchange_valuation_system

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.navigation.AppRootContent
import app.navigation.PushTarget
import app.navigation.parseDeepLinkIntent
import app.navigation.parseTypedIntent
import com.milarel.scrap_exchange_valuation_system.data.local.QuickActionUsage
import com.milarel.scrap_exchange_valuation_system.data.local.SessionManager
import com.milarel.scrap_exchange_valuation_system.data.local.ThemePreferences
import com.milarel.scrap_exchange_valuation_system.data.network.RetrofitClient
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
import com.milarel.scrap_exchange_valuation_system.data.update.AppUpdater
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateController

/**
 * The launcher activity. Written from its callers: it builds the services and repositories,
 * keeps the push / deep-link target that the root content reads and clears, and sets the root
 * content ([AppRootContent]).
 */
class MainActivity : FragmentActivity() {

    /** The pending notification or deep-link target; the root content clears it once routed. */
    @JvmField
    val deepLinkState: MutableState<PushTarget?> = mutableStateOf(null)

    private lateinit var appUpdateController: AppUpdateController

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)

        val themePreferences = ThemePreferences(this)
        val apiService = RetrofitClient.getService(this)
        val sessionManager = SessionManager(this)
        appUpdateController = AppUpdateController.forApp(
            { AppUpdater(applicationContext, apiService) },
            BuildConfig.VERSION_CODE
        )

        // A recreated activity keeps its old intent: a target already routed is not routed again,
        // one still waiting (for sign-in) is kept.
        if (savedInstanceState?.getBoolean(LINK_PENDING) != false) {
            deepLinkState.value = parseTypedIntent(intent) ?: parseDeepLinkIntent(intent)
        }
        if (savedInstanceState == null) appUpdateController.openIfUpdateIntent(intent)

        // The root content is called from a composable lambda: a class implementing the composable
        // function type has no invoke(Object, Object) bridge to be handed over as the content itself.
        setContent(
            content = { AppRootContent(
                themePreferences,
                themePreferences.initialThemeMode(),
                AuthRepository(apiService, sessionManager),
                AnalysisRepository(apiService),
                ProfileRepository(apiService),
                ListingRepository(apiService),
                apiService,
                ScanRepositoryImpl(apiService),
                MapRepository(apiService),
                OfferRepository(apiService),
                PickupRepository(apiService),
                TrustRepository(apiService),
                ActivityRepository(apiService),
                QuickActionUsage(this),
                LearnRepository(apiService),
                GuardianRepository(apiService),
                UpdatesRepository(apiService),
                ProRepository(apiService),
                appUpdateController,
                this
            )() }
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        deepLinkState.value = parseTypedIntent(intent) ?: parseDeepLinkIntent(intent)
        appUpdateController.openIfUpdateIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(LINK_PENDING, deepLinkState.value != null)
    }

    override fun onResume() {
        super.onResume()
        appUpdateController.onResume()
    }

    companion object {
        /** Read by the update-result handler before it builds the updater. */
        const val STATE_INITIAL = 0
        private const val LINK_PENDING = "deepLinkPending"
    }
}
