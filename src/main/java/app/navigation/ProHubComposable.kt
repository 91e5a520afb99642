/*
 * Renders the Pro hub, passing back and destination callbacks built over the NavController.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.ValuationViewModel
import com.milarel.scrap_exchange_valuation_system.ui.pro.ProHubScreen

private class ProHubComposable(private val viewModel: ValuationViewModel,
                               private val navController: NavController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
    ) {
        // Back pops one entry and discards popBackStack's Boolean result, turning it into a () ->
        // Unit; it is remembered per controller.
        val bottomBar = remember(navController) { { navController.popBackStack(); Unit } }
        val onDestination =
            remember(navController) { NavActions(navController, 0) }
        ProHubScreen(viewModel, bottomBar, onDestination)
    }
}
