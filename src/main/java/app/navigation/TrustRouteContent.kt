package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.trust.DisputeDetailScreen
import com.milarel.scrap_exchange_valuation_system.ui.trust.PaymentMethodsScreen
import com.milarel.scrap_exchange_valuation_system.ui.trust.SafetyGuidelinesScreen
import viewmodel.TrustViewModel

/** Hosts the trust screens (dispute detail, payment methods, safety guidelines), selected by [kind]. */
class TrustRouteContent(
    private val viewModel: TrustViewModel,
    private val navController: NavHostController,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        back: NavBackStackEntry,
    ) {
        // Kind 0 is dispute detail and kind 1 is payment methods. Any other value shows safety
        // guidelines.
        when (kind) {
            // This is -1 only when arguments are null. Bundle.getInt returns 0 when the
            // "disputeId" key is absent.
            0 -> DisputeDetailScreen(
                viewModel = viewModel,
                id = back.arguments?.getInt("disputeId") ?: -1,
                onBack = { navController.popBackStack() },
            )
            1 -> PaymentMethodsScreen(
                viewModel = viewModel,
                onBack = { navController.popBackStack() },
            )
            else -> SafetyGuidelinesScreen(
                viewModel = viewModel,
                onBack = { navController.popBackStack() },
            )
        }
    }
}
