package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.milarel.scrap_exchange_valuation_system.ui.guardian.SendFeedbackScreen
import com.milarel.scrap_exchange_valuation_system.ui.guardian.UpdatesScreen
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateController
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdatesScreen
import app.viewmodel.AnnouncementsViewModel

/** Shows the send-feedback screen (kind 0, with an optional "topic" argument) or the updates screen. */
class UpdatesRoute(
    private val announcementsViewModel: AnnouncementsViewModel,
    private val onNavigateBack: () -> Unit,
    private val onNavigate: (String) -> Unit = {},
    private val kind: Int = 1
) {
    @Composable
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val updatesViewModel = announcementsViewModel
        // Only kind 0 shows the feedback screen. Every other value, negative ones included, falls
        // through to the updates screen.
        when (kind) {
            0 -> {
                // This is null when the entry has no arguments or no "topic" key. The feedback
                // screen then receives a null initial topic.
                val topic = entry.arguments?.getString("topic")
                SendFeedbackRoute(topic, updatesViewModel, onNavigateBack)
            }
            else -> {
                UpdatesScreen(
                    viewModel = updatesViewModel,
                    onNavigateBack = onNavigateBack
                )
            }
        }
    }
}

/** The AppUpdates overload: the app's own update screen, built around the update controller. */
@Composable
fun UpdatesRoute(appUpdateController: AppUpdateController, onNavigateBack: () -> Unit) {
    AppUpdatesScreen(appUpdateController, onNavigateBack)
}

/** The send-feedback screen, opened with the topic the route carries. */
@Composable
fun SendFeedbackRoute(topic: String?, announcementsViewModel: AnnouncementsViewModel, onNavigateBack: () -> Unit) {
    SendFeedbackScreen(
        viewModel = announcementsViewModel,
        onNavigateBack = onNavigateBack,
        initialCategory = topic
    )
}
