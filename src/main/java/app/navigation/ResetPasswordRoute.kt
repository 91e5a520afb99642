/*
 * Shows the reset password screen with an email and a token taken from the destination's
 * arguments, falling back to values given at construction. It hands the screen the success
 * callback as its way to Login.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.SignInViewModel
import com.milarel.scrap_exchange_valuation_system.ui.auth.ResetPasswordScreen

internal class ResetPasswordRoute(
    private val signInViewModel: SignInViewModel,
    private val prefillEmail: String,
    private val prefillToken: String,
    private val onSuccess: () -> Unit,
    private val onNavigateToLogin: () -> Unit,
    private val onBack: () -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Bundle.getString gives null for a missing key, so the prefill value applies when the
        // arguments are absent or lack the key; a present key, even an empty one, wins.
        val email = backStackEntry.arguments?.getString("email") ?: prefillEmail
        val token = backStackEntry.arguments?.getString("token") ?: prefillToken
        // A successful reset goes to Login with the whole chain dropped (the graph's onSuccess).
        val onResetSuccess = onSuccess
        ResetPasswordScreen(
            viewModel = signInViewModel,
            email = email,
            otp = token,
            onNavigateToLogin = onResetSuccess
        )
    }
}
