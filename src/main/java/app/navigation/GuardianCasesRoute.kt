package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.ui.guardian.CasesScreen
import app.viewmodel.GuardianViewModel

/**
 * This is the same CasesScreen as CasesRoute but with usersOnly true. The two routes differ only in
 * this flag and the handler ids (8 and 7 instead of 7 and 6).
 */
internal class GuardianCasesRoute(private val navController: NavController, private val casesState: GuardianViewModel) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(params: AnimatedContentScope, entry: NavBackStackEntry) {
        val navAction1 = remember(navController) { NavigationAction(navController, 8) }
        val navAction2 = remember(navController) { IdNavigationInvoker(navController, 7) }
        CasesScreen(
            viewModel = casesState,
            usersOnly = true,
            onNavigateBack = navAction1,
            onOpenUser = navAction2,
        )
    }
}
