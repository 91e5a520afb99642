package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.SignInViewModel
import com.milarel.scrap_exchange_valuation_system.ui.auth.ResetPasswordScreen

internal class ResetPasswordRoute(
    private val resetPasswordState: SignInViewModel,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // getString returns null for a missing key, so an absent email or token reaches the screen
        // as an empty string rather than null.
        val email = backStackEntry.arguments?.getString("email") ?: ""
        val token = backStackEntry.arguments?.getString("token") ?: ""
        // Action 27 navigates to Login with NavigateOptions(2); it is remembered per
        // navController.
        val onResetSuccess = remember(navController) { NavigateAction(navController, 27) }
        ResetPasswordScreen(
            signInViewModel = resetPasswordState,
            prefilledEmail = email,
            prefilledToken = token,
            onResetSuccessNavigateToLogin = onResetSuccess
        )
    }
}
