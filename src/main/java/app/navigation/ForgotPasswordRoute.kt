package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.auth.ForgotPasswordScreen
import app.viewmodel.SignInViewModel as AuthViewModel

/** Navigation destination that shows the forgot-password screen. */
class ForgotPasswordRoute(
    private val signInViewModel: AuthViewModel,
    private val navController: NavHostController,
    private val onBack: () -> Unit,
) {
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The reset step is opened by NavActions with 6 (reset_password with the e-mail); back is
        // the graph's callback.
        ForgotPasswordScreen(
            viewModel = signInViewModel,
            onNavigateBack = onBack,
            onNavigateToReset = NavActions(navController, 6)
        )
    }
}
