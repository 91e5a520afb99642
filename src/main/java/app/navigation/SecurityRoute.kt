package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.profile.SecurityScreen
import kotlinx.coroutines.CoroutineScope
import app.viewmodel.BiometricLoginViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.SignInViewModel

/**
 * Nav-graph content for the security screen. The logout action captures the
 * coroutine scope, the API service and the sign-in view model, so it is
 * remembered against all of them.
 */
internal class SecurityRoute(private val securityState: ProfileViewModel, private val navController: NavController, private val scope: CoroutineScope, private val apiService: ApiService, private val securityActions: SignInViewModel, private val settingsState: BiometricLoginViewModel) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(params: AnimatedContentScope, entry: NavBackStackEntry) {
        // Back and My Offers use the same handler type and differ only in the id passed (21 versus
        // 22).
        val navAction1 = remember(navController) { FavoritesOrOffersThunk(navController, 21) }
        // Every captured value is a remember key. If the scope, API service, sign-in view model or
        // controller is replaced, the logout action is rebuilt rather than calling through a stale
        // reference.
        val manualLogoutAction = remember(scope, apiService, securityActions, navController) {
            LogoutAction(scope, navController, securityActions, apiService, 1)
        }
        val navAction3 = remember(navController) { FavoritesOrOffersThunk(navController, 22) }
        SecurityScreen(
            vm = securityState,
            onBack = navAction1,
            onLogout = manualLogoutAction,
            onMyOffers = navAction3,
            settingsVm = settingsState,
        )
    }
}
