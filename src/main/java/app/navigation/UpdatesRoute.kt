package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.guardian.SendFeedbackScreen
import com.milarel.scrap_exchange_valuation_system.ui.guardian.UpdatesScreen
import app.viewmodel.AnnouncementsViewModel

/** Shows the send-feedback screen (kind 0, with an optional "topic" argument) or the updates screen. */
class UpdatesRoute(
    private val updatesViewModel: AnnouncementsViewModel,
    private val navController: NavHostController,
    private val kind: Int
) {
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Only kind 0 shows the feedback screen. Every other value, negative ones included, falls
        // through to the updates screen.
        when (kind) {
            0 -> {
                // This is null when the entry has no arguments or no "topic" key. The feedback
                // screen then receives a null initial topic.
                val topic = entry.arguments?.getString("topic")
                SendFeedbackScreen(
                    vm = updatesViewModel,
                    onNavigate = NavigationAction2(navController, 4),
                    initialTopic = topic
                )
            }
            else -> {
                UpdatesScreen(
                    vm = updatesViewModel,
                    onBackClick = NavigationAction(navController, 21)
                )
            }
        }
    }
}
