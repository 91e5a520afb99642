package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.AccountViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.SignInViewModel
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.settings.AccountStatusScreen
import kotlinx.coroutines.CoroutineScope

/** Account status route. */
internal class AccountStatusRoute(
    private val viewModel: AccountViewModel,
    private val navController: NavController,
    private val repository: ProfileViewModel,
    private val session: CoroutineScope,
    private val apiService: ApiService,
    private val preferences: SignInViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Renders the account status screen for the current user.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // This is a local function so onLogout can take a reference. The injected session scope is
        // passed in rather than a scope tied to this composition.
        fun logout() = clearSessionWrapper(session, navController, preferences, apiService)

        AccountStatusScreen(
            viewModel = viewModel,
            onBack = navController::popBackStackHelper1,
            onProfile = remember(repository, navController) {
                // Remembered per repository and navController pair, so the profile callback is not
                // rebuilt on each recomposition.
                repository.navigateToProfileLambda(navController)
            },
            onLogout = ::logout
        )
    }
}
