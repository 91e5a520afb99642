/*
 * Supplies the Pro hub destination: ProHubScreen gets the valuation view model, a back action and
 * a navigation helper, all tied to the shared controller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.ui.pro.ProHubScreen
import app.viewmodel.ValuationViewModel

class ProHubRoute(
    val valuationViewModel: ValuationViewModel,
    val onNavigate: (String) -> Unit,
    val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The back lambda pops the stack and ends with Unit, which drops popBackStack's Boolean so
        // the lambda is () -> Unit. Both lambdas are remembered per navController.
        ProHubScreen(
            valuationViewModel,
            remember(navController) { { navController.popBackStack(); Unit } },
            remember(navController) { NavActions(navController, 0) }
        )
    }
}
