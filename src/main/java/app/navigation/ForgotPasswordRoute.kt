package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.auth.ForgotPasswordScreen
import com.milarel.scrap_exchange_valuation_system.viewmodel.AuthViewModel

/** Navigation destination that shows the forgot-password screen. */
class ForgotPasswordRoute(
    private val authViewModel: AuthViewModel,
    private val navController: NavHostController
) {
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The two callbacks use different handler types, NavActions with 6 and
        // NavigationClickHandler with 12.
        ForgotPasswordScreen(
            vm = authViewModel,
            onNavigateToLogin = NavActions(navController, 6),
            onNavigateToReset = NavigationClickHandler(navController, 12)
        )
    }
}
