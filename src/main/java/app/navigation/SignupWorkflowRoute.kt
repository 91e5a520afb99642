package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.auth.SignupWorkflowScreen
import app.viewmodel.SignInViewModel as AuthViewModel
import com.milarel.scrap_exchange_valuation_system.data.model.User

/** Navigation destination that shows the signup workflow screen. */
class SignupWorkflowRoute(
    private val signInViewModel: AuthViewModel,
    private val onSignupSuccess: (User?) -> Unit,
    private val onNavigateToLogin: () -> Unit,
    private val onNavigateBack: () -> Unit,
) {
    /**
     * Takes scope and entry so it matches the destination content shape, though neither is used.
     */
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Both callbacks come from the graph and land on a single fresh Login entry.
        SignupWorkflowScreen(
            viewModel = signInViewModel,
            onSignupComplete = { onSignupSuccess(null) },
            onNavigateToLogin = onNavigateToLogin
        )
    }
}
