package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.auth.SignupWorkflowScreen
import com.milarel.scrap_exchange_valuation_system.viewmodel.AuthViewModel

/** Navigation destination that shows the signup workflow screen. */
class SignupWorkflowRoute(
    private val authViewModel: AuthViewModel,
    private val navController: NavHostController
) {
    /**
     * Takes scope and entry so it matches the destination content shape, though neither is used.
     */
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Both callbacks wrap the same navController and differ only in the number given, 21 and
        // 22.
        SignupWorkflowScreen(
            vm = authViewModel,
            onNavigateBack = NavigationRouteInvoker(navController, 21),
            onNavigateToLogin = NavigationRouteInvoker(navController, 22)
        )
    }
}
