/*
 * Hosts ResetPasswordScreen. It reads the "email" and "token" string arguments from the back stack
 * entry, and back pops this entry.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.auth.ResetPasswordScreen
import viewmodel.AuthViewModel

/** Hosts the leaf [ResetPasswordScreen] for its route. */
class ResetPasswordRouteContent(
    private val authViewModel: AuthViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        back: NavBackStackEntry,
    ) {
        // A missing argument, or missing arguments altogether, becomes an empty string through
        // orEmpty, so the screen always gets non-null email and token values.
        ResetPasswordScreen(
            viewModel = authViewModel,
            email = back.arguments?.getString("email").orEmpty(),
            token = back.arguments?.getString("token").orEmpty(),
            onBack = { navController.popBackStack() },
        )
    }
}
