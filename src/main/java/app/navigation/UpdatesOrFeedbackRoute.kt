/*
 * Serves the updates and send-feedback destinations from one route class. Both screens share the
 * AnnouncementsViewModel and use the same back behaviour on the controller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.ui.guardian.UpdatesScreen
import com.milarel.scrap_exchange_valuation_system.ui.guardian.SendFeedbackScreen
import app.viewmodel.AnnouncementsViewModel

/**
 * Any kind other than 0 shows the feedback screen.
 */
class UpdatesOrFeedbackRoute(
    val viewModel: AnnouncementsViewModel,
    val navController: NavController,
    // 0 shows the updates screen, anything else the feedback screen
    val kind: Int
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Each branch remembers a back lambda keyed on navController. The lambda pops the stack
        // and discards popBackStack's Boolean result, so a pop on an empty stack does nothing
        // further here.
        when (kind) {
            0 -> UpdatesScreen(
                viewModel,
                remember(navController) { { navController.popBackStack(); Unit } }
            )
            else -> SendFeedbackScreen(
                viewModel,
                remember(navController) { { navController.popBackStack(); Unit } }
            )
        }
    }
}
