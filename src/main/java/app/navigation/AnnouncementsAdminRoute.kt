/*
 * Turns AnnouncementsAdminScreen into a navigation destination by making the class itself a
 * composable function of the animation scope and the back-stack entry. It maps the screen's
 * compose, back and edit actions onto NavController calls.
 */
package app.navigation

import androidx.navigation.NavController

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.viewmodel.GuardianViewModel
import com.milarel.scrap_exchange_valuation_system.ui.guardian.AnnouncementsAdminScreen

/**
 * Keeps the view model and controller for the instance's lifetime, and each composition reuses
 * them.
 */
class AnnouncementsAdminRoute(
    private val guardianViewModel: GuardianViewModel,
    private val navigator: NavController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Both scope and entry go unused, because this screen reads no route arguments.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Arguments are positional: the view model, then the action to ComposeAnnouncement, then
        // back, then the editor of one announcement.
        AnnouncementsAdminScreen(
            guardianViewModel,
            { navigator.navigate(Screen.GuardianCompose.route) },
            { navigator.popBackStack() },
            { id -> navigator.navigate(Screen.GuardianEditAnnouncement.createRoute(id)) }
        )
    }
}

/** The graph's announcements destination: [AnnouncementsAdminRoute]. */
fun GuardianAnnouncementsRoute(onNavigateBack: () -> Unit, guardianViewModel: GuardianViewModel, navController: NavController) =
    AnnouncementsAdminRoute(guardianViewModel, navController)
