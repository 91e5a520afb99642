/*
 * Watches the login flag and, once it turns false, resets the favorites state and sends the user
 * to Login unless an auth screen is already showing.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import app.viewmodel.FavoritesUiState
import app.viewmodel.FavoritesViewModel

@Composable
fun AuthRedirectEffect(
    viewModel: FavoritesViewModel,
    navController: NavController,
    isLoggedIn: State<Boolean?>
) {
    // The effect is keyed on the flag value, so it reruns on each change, and null or true do
    // nothing.
    LaunchedEffect(isLoggedIn.value) {
        if (isLoggedIn.value == false) {
            viewModel.uiState.value = FavoritesUiState()
            val currentRoute = navController.currentDestination?.route
            val isAuthScreen = currentRoute == Screen.Login.route ||
                currentRoute == Screen.Register.route ||
                currentRoute == Screen.ForgotPassword.route ||
                currentRoute == Screen.ResetPassword.route
            // Skipping the auth routes keeps the user on Register or the password pages instead of
            // pulling them back to Login.
            if (!isAuthScreen) {
                // popUpTo(0) inclusive is the usual idiom for emptying the back stack, so Login
                // becomes the only entry.
                navController.navigate(Screen.Login.route) { popUpTo(0) { inclusive = true } }
            }
        }
    }
}
