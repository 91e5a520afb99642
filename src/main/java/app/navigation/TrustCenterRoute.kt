/*
 * Supplies the trust center destination: TrustCenterScreen gets the DisputeViewModel and four
 * callbacks. One callback pops the back stack through the NavController. The other three pass
 * fixed routes for transactions, payment methods and safety guidelines to the onNavigate callback
 * supplied by the caller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.DisputeViewModel
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import com.milarel.scrap_exchange_valuation_system.ui.trust.TrustCenterScreen

internal class TrustCenterRoute(private val disputeViewModel: DisputeViewModel, private val onNavigate: (String) -> Unit, private val navController: NavController) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(params: AnimatedContentScope, entry: NavBackStackEntry) {
        // Each callback is remembered per controller, so TrustCenterScreen receives stable lambdas
        // across recompositions.
        val navAction1 = remember(navController) { { navController.popBackStack(); Unit } }
        // These three lambdas call only onNavigate, so they are keyed on it rather than on
        // navController; a new onNavigate rebuilds them.
        val navAction2 = remember(onNavigate) { { onNavigate(Screen.Transactions.route) } }
        val navAction3 = remember(onNavigate) { { onNavigate(Screen.PaymentMethods.route) } }
        val navAction4 = remember(onNavigate) { { onNavigate(Screen.SafetyGuidelines.route) } }
        // Each route string comes from Screen, so a change to a destination's route takes effect
        // here with no edits.
        TrustCenterScreen(
            viewModel = disputeViewModel,
            onNavigateBack = navAction1,
            onOpenTransactions = navAction2,
            onOpenPaymentMethods = navAction3,
            onOpenSafetyGuidelines = navAction4,
        )
    }
}
