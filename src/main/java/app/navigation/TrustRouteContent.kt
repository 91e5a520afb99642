/*
 * Shows one of three trust screens chosen by the kind fixed at construction: 0 gives dispute
 * detail, 1 gives payment methods, and any other value gives safety guidelines. All three share
 * one DisputeViewModel and pop the back stack on back. Only kind 0 reads disputeId, which is
 * parsed to an Int on each composition.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.trust.DisputeDetailScreen
import com.milarel.scrap_exchange_valuation_system.ui.trust.PaymentMethodsScreen
import com.milarel.scrap_exchange_valuation_system.ui.trust.SafetyGuidelinesScreen
import app.viewmodel.DisputeViewModel

/** Hosts the trust screens (dispute detail, payment methods, safety guidelines), selected by [kind]. */
class TrustRouteContent(
    private val viewModel: DisputeViewModel,
    private val navController: NavHostController,
    private val kind: Int,
    private val disputeId: String = "",
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        back: NavBackStackEntry,
    ) {
        // Because kind never changes, one instance always shows the same screen. A value such as 2
        // or -1 falls through to safety guidelines.
        when (kind) {
            // This is -1 when the graph's "disputeId" is missing or not a number.
            0 -> DisputeDetailScreen(
                viewModel = viewModel,
                disputeId = disputeId.toIntOrNull() ?: -1,
                onNavigateBack = { navController.popBackStack() },
            )
            // For example, a disputeId of "42" gives 42, while the default "" or a value like
            // "abc" gives -1.
            1 -> PaymentMethodsScreen(
                viewModel = viewModel,
                onNavigateBack = { navController.popBackStack() },
            )
            else -> SafetyGuidelinesScreen(
                viewModel = viewModel,
                onNavigateBack = { navController.popBackStack() },
            )
        }
    }
}
