/*
 * Hosts LoginScreen. It feeds in the sign-out notice held by SessionEvents and, when an
 * AppUpdateController is present, the version name of a pending release. It also maps each login
 * outcome to a navigation call. Both values are collected as Compose state, so a change to either
 * recomposes the screen. With a null updateController, updateMessage is null and the dismiss and
 * update callbacks do nothing.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.data.local.SessionEvents
import com.milarel.scrap_exchange_valuation_system.ui.auth.LoginScreen
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateController
import viewmodel.AuthActions
import viewmodel.AuthViewModel

/** Hosts the leaf [LoginScreen] for its route. */
class LoginRouteContent(
    private val updateController: AppUpdateController?,
    private val authViewModel: AuthViewModel,
    private val navController: NavHostController,
    private val authActions: AuthActions,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        back: NavBackStackEntry,
    ) {
        // The notice stays set across recompositions until the screen calls onNoticeConsumed,
        // which clears it through SessionEvents.clear.
        val notice by SessionEvents.notice.collectAsState()
        // The safe-call chain gives null when there is no controller, no state or no release, and
        // updateMessage is then null.
        val updateState = updateController?.state?.collectAsState()?.value
        // Sign-in opens Home over a cleared back stack; register and forgot password push their
        // screens.
        LoginScreen(
            viewModel = authViewModel,
            onLoginSuccess = { navController.navigate(Screen.Home.route) { popUpTo(0) { inclusive = true } } },
            onRegisterClick = { navController.navigate(Screen.Register.route) },
            onForgotPasswordClick = { navController.navigate(Screen.ForgotPassword.route) },
            signOutNotice = notice,
            onNoticeConsumed = { SessionEvents.clear() },
            onDismissUpdate = { updateController?.dismiss() },
            updateMessage = updateState?.release?.versionName,
            onUpdate = { updateController?.update() },
            authActions = authActions,
        )
    }
}
