/*
 * Renders the tutorials list with a back callback and an id-based open-tutorial callback over the
 * NavController.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.LearnViewModel
import com.milarel.scrap_exchange_valuation_system.ui.learn.TutorialsScreen

private class TutorialsComposable(
    private val viewModel: LearnViewModel,
    private val navController: NavController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
    ) {
        // Both invokers are remembered keyed on navController, so each recomposition passes the
        // same instances and the screen sees stable callbacks until the controller changes.
        val onBack = remember(navController) { SecondaryNavigationAction(navController, 2) }
        val primaryIntAction = remember(navController) { IdNavigationInvoker(navController, 1) }
        TutorialsScreen(
            viewModel = viewModel,
            onNavigateBack = onBack,
            onOpenTutorial = primaryIntAction,
        )
    }
}
