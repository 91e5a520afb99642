/*
 * Shows the bulk listing screen on the valuation view model, with one callback that pops back and
 * another that pushes the ProManage route.
 */
package app.navigation

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.ValuationViewModel
import com.milarel.scrap_exchange_valuation_system.ui.pro.BulkListingScreen

/** Bulk listing route. */
internal class BulkListingRoute(
    private val valuationViewModel: ValuationViewModel,
    private val onNavigate: (String) -> Unit,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Renders the bulk listing form; onNavigate is held but not used here.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Managing listings pushes ProManage on top of this screen instead of replacing it.
        BulkListingScreen(
            viewModel = valuationViewModel,
            onNavigateBack = { navController.popBackStack() },
            onManageListings = { navController.navigate(Screen.ProManage.route) }
        )
    }
}
