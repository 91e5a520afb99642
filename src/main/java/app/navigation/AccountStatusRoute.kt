/*
 * Wires the account status screen into navigation. The route holds view models, an API service, a
 * coroutine scope and the NavController, and when invoked it renders AccountStatusScreen with
 * three callbacks: going back, opening the screen for a pending account task, and signing out.
 * Sign-out runs in the held coroutine scope, calling the sign-in view model's logout before
 * replacing the back stack with Login. The task callback resets profile state before each
 * navigation.
 */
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
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import com.milarel.scrap_exchange_valuation_system.ui.settings.AccountStatusScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Account status route. */
internal class AccountStatusRoute(
    private val accountViewModel: AccountViewModel,
    private val onNavigateBack: () -> Unit,
    private val apiService: ApiService,
    private val profileViewModel: ProfileViewModel,
    private val scope: CoroutineScope,
    private val signInViewModel: SignInViewModel,
    private val navController: NavController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Renders the account status screen for the current user.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val viewModel = accountViewModel
        // A local function, so that ::logout can be passed as the sign-out callback while still
        // reaching the route's fields.
        fun logout() {
            // The qualifier is needed because the parameter named scope (the AnimatedContentScope)
            // shadows the CoroutineScope field; the coroutine runs in the route's own scope.
            this.scope.launch {
                signInViewModel.logout(apiService)
                // Runs only after logout returns in the same coroutine; inclusive popUpTo(0) drops
                // the existing entries, so Back from Login does not reach account screens.
                navController.navigate(Screen.Login.route) { popUpTo(0) { inclusive = true } }
            }
        }

        AccountStatusScreen(
            viewModel = viewModel,
            onBack = onNavigateBack,
            onTask = remember(profileViewModel, navController) {
                // Remembered per profileViewModel and navController pair, so the task callback is not
                // rebuilt on each recomposition. Task codes other than the two verification codes
                // all lead to the Security screen.
                { task: String ->
                    profileViewModel.resetState()
                    // Profile state is reset before any branch is taken; for example
                    // "VERIFY_EMAIL" opens ProfileSetup rather than a dedicated verification
                    // screen.
                    when (task) {
                        "VERIFY_PHONE" -> navController.navigate(Screen.PhoneVerify.route)
                        "VERIFY_EMAIL" -> navController.navigate(Screen.ProfileSetup.route)
                        else -> navController.navigate(Screen.Security.route)
                    }
                }
            },
            onSignedOutEverywhere = ::logout
        )
    }
}
