package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.ui.guardian.CasesScreen
import app.viewmodel.GuardianViewModel

/**
 * This is the read-only cases list, with usersOnly false. GuardianCasesRoute shows the same screen
 * with usersOnly true and different handler ids.
 */
internal class CasesRoute(private val navController: NavController, private val casesState: GuardianViewModel) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(params: AnimatedContentScope, entry: NavBackStackEntry) {
        // Remembered per controller so the callbacks stay stable across recompositions.
        val navAction1 = remember(navController) { NavigationAction(navController, 7) }
        val navAction2 = remember(navController) { IdNavigationInvoker(navController, 6) }
        CasesScreen(
            viewModel = casesState,
            usersOnly = false,
            onNavigateBack = navAction1,
            onOpenUser = navAction2,
        )
    }
}
