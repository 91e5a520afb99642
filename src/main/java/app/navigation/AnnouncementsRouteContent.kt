/*
 * Hosts AnnouncementsAdminScreen as a navigation destination. It takes its data from the shared
 * CommsViewModel and gives the screen three callbacks, each of which pops the back stack.
 */
package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.guardian.AnnouncementsAdminScreen
import viewmodel.CommsViewModel

/** "Manage announcements" — a leaf administrative form. */
class AnnouncementsRouteContent(
    private val navController: NavHostController,
    private val viewModel: CommsViewModel,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        back: NavBackStackEntry,
    ) {
        // Opening feedback and creating an announcement both pop the back stack, just as back
        // does, so each one returns to the entry below this one.
        AnnouncementsAdminScreen(
            viewModel = viewModel,
            onBack = { navController.popBackStack() },
            onOpenFeedback = { navController.popBackStack() },
            onAnnouncementCreated = { navController.popBackStack() },
        )
    }
}
