/*
 * Shows the guardian cases list as a navigation destination, passing the view model, a fixed
 * `true` flag, a back action and a case-opening action to `CasesScreen`.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.NavBackStackEntry
import app.viewmodel.GuardianViewModel
import com.milarel.scrap_exchange_valuation_system.ui.guardian.CasesScreen

class GuardianCasesAltRoute(
    private val viewModel: GuardianViewModel,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ): Unit {
        val onBack = remember(navController) { RouteClickAction(navController, 14) }
        // Index 1 of `RouteNavigator` casts its argument to Int and opens the guardian user route,
        // so `onOpenCase(42)` navigates to `Screen.GuardianUser.createRoute(42)`.
        val onOpenCase = remember(navController) { RouteNavigator(navController, 1) }
        CasesScreen(
            viewModel,
            true,
            onBack,
            onOpenCase,
        )
        return Unit
    }
}
