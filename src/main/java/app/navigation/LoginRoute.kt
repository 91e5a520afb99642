package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.data.local.SessionEvents
import com.milarel.scrap_exchange_valuation_system.ui.auth.LoginScreen
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateController
import androidx.compose.runtime.collectAsState
import com.milarel.scrap_exchange_valuation_system.data.model.AuthResponse
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import app.viewmodel.BiometricLoginViewModel
import app.viewmodel.SignInViewModel

class LoginRoute(
    val appUpdateController: AppUpdateController,
    val signInViewModel: SignInViewModel,
    val onLoginSuccess: (AuthResponse) -> Unit,
    val onNavigateToForgotPassword: () -> Unit,
    val onNavigateToRegister: () -> Unit,
    val biometricLoginViewModel: BiometricLoginViewModel,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Reading notice here recomposes the login screen whenever a session notice is posted.
        // SessionEvents::clear is passed along so the screen can dismiss it.
        val notice by SessionEvents.notice.collectAsState()
        // The success callback gets the signed-in response the view model holds when the screen
        // reports success; the update helper opens the update dialog with a fresh check.
        // The screen clears the success state before it calls back, so the response is kept here
        // as soon as it is composed.
        val viewModel = signInViewModel
        val signedIn = remember { arrayOfNulls<AuthResponse>(1) }
        (viewModel.authResult.collectAsState().value as? ApiResult.Success<AuthResponse>)?.data?.let { signedIn[0] = it }
        // A fingerprint sign-in reports its response through the biometric view model instead.
        biometricLoginViewModel.uiState.collectAsState().value.signedIn?.let { signedIn[0] = it }
        LoginScreen(
            viewModel,
            onNavigateToRegister,
            { signedIn[0]?.let(onLoginSuccess) },
            onNavigateToForgotPassword,
            notice,
            SessionEvents::clear,
            remember(appUpdateController) { { appUpdateController.checkNow() } },
            biometricViewModel = biometricLoginViewModel
        )
    }
}
