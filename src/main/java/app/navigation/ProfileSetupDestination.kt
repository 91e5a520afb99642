/*
 * Shows profile setup. Done and skip behave the same: each opens DASHBOARD and pops PROFILE_SETUP
 * inclusively.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.profile.ProfileSetupScreen

import viewmodel.ProfileViewModel

class ProfileSetupDestination(
    val userSession: ProfileViewModel,
    val navController: NavHostController
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Because setup is removed from the back stack, back from the dashboard cannot reopen it.
        ProfileSetupScreen(
            session = userSession,
            onDone = { navController.navigate(AppRoutes.DASHBOARD) { popUpTo(AppRoutes.PROFILE_SETUP) { inclusive = true } } },
            onSkip = { navController.navigate(AppRoutes.DASHBOARD) { popUpTo(AppRoutes.PROFILE_SETUP) { inclusive = true } } },
        )
    }
}
