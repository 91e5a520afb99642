/*
 * Sends the app to the login screen when the auth state is false and the current destination is
 * not login, register, forgot password or reset password.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

class LoginRedirectEffect(
    private val navController: NavHostController,
    private val authState: MutableState<Boolean?>,
) {
  suspend operator fun invoke() {
    val isAuthenticated = authState.value
    // A null auth state causes no redirect; only an explicit false does.
    if (isAuthenticated == false &&
        navController.currentBackStackEntry?.destination?.route != Screen.Login.route &&
        navController.currentBackStackEntry?.destination?.route != Screen.Register.route &&
        navController.currentBackStackEntry?.destination?.route != Screen.ForgotPassword.route &&
        navController.currentBackStackEntry?.destination?.route != Screen.ResetPassword.route) {
      // Clearing the back stack keeps back from returning to signed-in screens, and
      // launchSingleTop keeps a second login entry off the top.
      navController.navigate(Screen.Login.route) {
        popUpTo(0) {
          inclusive = true
        }
        launchSingleTop = true
      }
    }
  }
}
