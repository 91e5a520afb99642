/*
 * Serves three trust destinations from one route class: kind picks the dispute detail, payment
 * methods or safety guidelines screen. Each screen gets the same TrustViewModel and a
 * NavigationAction on the shared controller. Only the dispute screen reads the back-stack entry.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.ui.trust.DisputeDetailScreen
import com.milarel.scrap_exchange_valuation_system.ui.trust.PaymentMethodsScreen
import com.milarel.scrap_exchange_valuation_system.ui.trust.SafetyGuidelinesScreen
import app.viewmodel.TrustViewModel

/**
 * Any kind other than 0 or 1, negative values included, falls through to the safety guidelines
 * screen.
 */
class DisputeOrPaymentRoute(
    val viewModel: TrustViewModel,
    val navController: NavController,
    // 0 dispute detail, 1 payment methods, anything else safety guidelines
    val kind: Int
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            0 -> {
                // The graph declares disputeId as a string, so it is parsed; a missing or
                // non-numeric id gives -1.
                val disputeId = entry.arguments?.getString("disputeId")?.toIntOrNull() ?: -1
                // An id of -1 is passed on as is. The route does no check of its own for a missing
                // dispute.
                DisputeDetailScreen(
                    viewModel,
                    disputeId,
                    remember(navController) { NavigationAction(navController, 0) }
                )
            }
            // Each branch remembers its own NavigationAction with a distinct index, keyed on
            // navController so recompositions reuse it.
            1 -> PaymentMethodsScreen(
                viewModel,
                remember(navController) { NavigationAction(navController, 1) }
            )
            else -> SafetyGuidelinesScreen(
                viewModel,
                remember(navController) { NavigationAction(navController, 2) }
            )
        }
    }
}
