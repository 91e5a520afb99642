/*
 * Renders the settings destination: invoking a SettingsRoute draws SettingsScreen and forwards
 * most of its entries to callbacks the caller passed in. Payments, trust, drafts and help get a
 * SecondaryNavigationAction built from navController and a fixed number instead, and so does
 * feedback when onOpenFeedback is null. Sign-out launches on the constructor's coroutine scope,
 * calls logout with apiService, then calls onLoggedOut. The admin entry follows isOfflineMode,
 * theme handling goes to themeViewModel and update checks go to appUpdateController.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.viewmodel.UpdatesUiState
import app.viewmodel.LoadedState
import app.viewmodel.ProfileViewModel
import app.viewmodel.SignInViewModel as SessionViewModel
import app.viewmodel.ThemeViewModel
import com.milarel.scrap_exchange_valuation_system.data.model.AnnouncementFeed
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import com.milarel.scrap_exchange_valuation_system.ui.settings.SettingsScreen
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Settings screen destination.
 */
class SettingsRoute(
    private val profileViewModel: ProfileViewModel,
    private val scope: CoroutineScope,
    private val onNavigateBack: () -> Unit,
    private val onNavigateHome: () -> Unit,
    private val onLoggedOut: () -> Unit,
    private val onOpenCreateListing: () -> Unit,
    private val onOpenCapture: () -> Unit,
    private val onOpenProfileSetup: () -> Unit,
    private val onOpenActivity: () -> Unit,
    private val onOpenMarket: () -> Unit,
    private val onOpenUpdates: () -> Unit,
    private val onOpenSecurity: () -> Unit,
    private val onOpenAccountStatus: () -> Unit,
    private val onOpenPrivacy: () -> Unit,
    private val onOpenAppUpdates: () -> Unit,
    private val onOpenInviteFriends: () -> Unit,
    private val onOpenGuardian: () -> Unit,
    private val apiService: ApiService,
    private val appUpdateController: AppUpdateController,
    private val themeViewModel: ThemeViewModel,
    private val signInViewModel: SessionViewModel,
    private val isOfflineMode: Boolean,
    private val updatesUiState: UpdatesUiState,
    private val onOpenFeedback: (() -> Unit)? = null,
    private val navController: NavHostController,
) {
    /**
     * Called like a composable function. The AnimatedContentScope and NavBackStackEntry parameters
     * are not read, so the screen is built the same way for any back-stack entry.
     */
    @Suppress("LongMethod")
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Local aliases of constructor properties, used by signOut and the SettingsScreen
        // arguments.
        val viewModel = profileViewModel
        // The this. prefix picks the CoroutineScope property, because the parameter scope, of type
        // AnimatedContentScope, shadows it here.
        val coroutineScope = this.scope
        val sessionViewModel = signInViewModel
        val updateController = appUpdateController

        // Local function so SettingsScreen can take it as ::signOut.
        fun signOut() {
            // Runs in a coroutine, so onLoggedOut is called only once logout(apiService) has
            // returned, never before it.
            coroutineScope.launch {
                sessionViewModel.logout(apiService)
                // Take the user back to Login after sign-out, with the whole back stack cleared so
                // Back cannot return to screens opened while signed in.
                onLoggedOut()
            }
        }

        // isOfflineMode carries the admin flag from AppShell (role "admin").
        SettingsScreen(
            profileViewModel = viewModel,
            themeViewModel = themeViewModel,
            onBack = onNavigateBack,
            onNavigateToProfile = onOpenProfileSetup,
            onNavigateToPrivacy = onOpenPrivacy,
            onNavigateToSecurity = onOpenSecurity,
            onNavigateToPayments = SecondaryNavigationAction(navController, 14),
            onNavigateToTrust = SecondaryNavigationAction(navController, 15),
            onNavigateToDrafts = SecondaryNavigationAction(navController, 16),
            onLogout = ::signOut,
            isAdmin = isOfflineMode,
            onNavigateToNotifications = onOpenUpdates,
            onNavigateToHelp = SecondaryNavigationAction(navController, 19),
            onNavigateToFeedback = onOpenFeedback ?: SecondaryNavigationAction(navController, 18),
            updateController = updateController,
            onCheckForUpdates = onOpenAppUpdates,
            onNavigateToAdmin = onOpenGuardian,
        )
    }
}
