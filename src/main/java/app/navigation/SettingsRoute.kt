package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.viewmodel.AnnouncementsUiState
import app.viewmodel.LoadedState
import app.viewmodel.ProfileViewModel
import app.viewmodel.SessionViewModel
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
    private val viewModel: ProfileViewModel,
    private val themeViewModel: ThemeViewModel,
    private val navController: NavHostController,
    private val coroutineScope: CoroutineScope,
    private val apiService: ApiService,
    private val sessionViewModel: SessionViewModel,
    private val loggedIn: Boolean,
    private val updateController: AppUpdateController,
    private val announcementsState: MutableState<AnnouncementsUiState>,
) {
    @Suppress("LongMethod")
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Unread count for the bell badge; falls back to 0 until the feed is loaded.
        val unreadCount = ((announcementsState.value.feed as? LoadedState<*>)?.value as AnnouncementFeed?)?.unread ?: 0

        // Navigation waits in the same coroutine for signOut to return, so Login opens only after
        // the sign-out call has finished.
        fun signOut() {
            coroutineScope.launch {
                sessionViewModel.signOut(apiService)
                // Take the user back to Login after sign-out.
                navController.navigate(Screen.Login.route) {
                    // Clearing the whole back stack stops Back from returning to screens opened
                    // while signed in.
                    popUpTo(0) { inclusive = true }
                    // This keeps a second Login copy off the stack if Login is already on top.
                    launchSingleTop = true
                }
            }
        }

        // The isLoggedIn flag is fixed when this route is built, but the callbacks below read
        // viewModel.isLoggedIn when tapped, so the two can disagree until the route is rebuilt.
        SettingsScreen(
            viewModel = viewModel,
            themeViewModel = themeViewModel,
            onNavigateToHome = { navController.navigate(Screen.Home.route) },
            onNavigateToProfile = {
                if (viewModel.isLoggedIn) {
                    // Signed-out users go to Login instead. launchSingleTop stops repeated taps
                    // from stacking extra Profile copies.
                    navController.navigate(Screen.Profile.route) { launchSingleTop = true }
                } else {
                    navController.navigate(Screen.Login.route)
                }
            },
            onNavigateToMyActivity = {
                if (viewModel.isLoggedIn) {
                    navController.navigate(Screen.Transactions.route) { launchSingleTop = true }
                } else {
                    navController.navigate(Screen.Login.route)
                }
            },
            onNavigateToPayments = {
                if (viewModel.isLoggedIn) {
                    // This opens Transactions with the "payments" argument. Unlike My Activity it
                    // has no launchSingleTop, so repeated taps push more copies.
                    navController.navigate(Screen.Transactions.createRoute("payments"))
                } else {
                    navController.navigate(Screen.Login.route)
                }
            },
            onNavigateToChangePassword = { navController.navigate(Screen.ChangePassword.route) { launchSingleTop = true } },
            onNavigateToEmailPreferences = { navController.navigate(Screen.EmailPreferences.route) { launchSingleTop = true } },
            onNavigateToDeleteAccount = { navController.navigate(Screen.DeleteAccount.route) { launchSingleTop = true } },
            onLogout = ::signOut,
            announcementsUnread = unreadCount,
            isLoggedIn = loggedIn,
            onNavigateToFeedback = { navController.navigate(Screen.Feedback.route) },
            onNavigateToPrivacyPolicy = { navController.navigate(Screen.PrivacyPolicy.route) },
            onNavigateToTerms = { navController.navigate(Screen.Terms.route) },
            onNavigateToAbout = { navController.navigate(Screen.About.route) },
            onNavigateToRecurringPickups = { navController.navigate(Screen.RecurringPickups.route) },
            updateController = updateController,
            onNavigateToAddresses = { navController.navigate(Screen.Addresses.route) },
            onNavigateToAnnouncements = { navController.navigate(Screen.Updates.route) },
            onNavigateToDryOffers = { navController.navigate(Screen.DryOffers.route) { launchSingleTop = true } },
            onNavigateToSavedListings = { navController.navigate(Screen.Wishlist.route) { launchSingleTop = true } },
            onNavigateToPriceAlerts = { navController.navigate(Screen.ProWatchlist.route) { launchSingleTop = true } },
        )
    }
}
