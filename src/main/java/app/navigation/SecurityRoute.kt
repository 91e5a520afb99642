package app.navigation

import kotlinx.coroutines.launch
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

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
internal class SecurityRoute(private val profileViewModel: ProfileViewModel, private val onNavigateBack: () -> Unit, private val biometricLoginViewModel: BiometricLoginViewModel, private val apiService: ApiService, private val signInViewModel: SignInViewModel, private val scope: CoroutineScope, private val onLoggedOut: () -> Unit, private val navController: NavController) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(params: AnimatedContentScope, entry: NavBackStackEntry) {
        val securityState = profileViewModel
        val securityActions = signInViewModel
        val settingsState = biometricLoginViewModel
        // Every captured value is a remember key. If the scope, API service, sign-in view model or
        // callback is replaced, the logout action is rebuilt rather than calling through a stale
        // reference.
        val manualLogoutAction = remember(scope, apiService, securityActions, onLoggedOut) {
            { scope.launch { securityActions.logout(apiService); onLoggedOut() }; Unit }
        }
        // Account status opens on top of Security.
        val navAction3 = remember(navController) { { navController.navigate(Screen.AccountStatus.route) } }
        SecurityScreen(
            profileViewModel = securityState,
            onBack = onNavigateBack,
            onPasswordChanged = manualLogoutAction,
            onOpenAccountStatus = navAction3,
            biometricViewModel = settingsState,
        )
    }
}
