package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.viewmodel.GuardianViewModel
import com.milarel.scrap_exchange_valuation_system.ui.guardian.AnnouncementsAdminScreen
import e6.g0_2

class AnnouncementsAdminRoute(
    private val guardianViewModel: GuardianViewModel,
    private val navigator: g0_2,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Arguments are positional: the view model, then the action to ComposeAnnouncement, then
        // the one to ModerationLog. Swapping the last two swaps where the callbacks lead.
        AnnouncementsAdminScreen(
            guardianViewModel,
            RouteClickAction(navigator, Destination.ComposeAnnouncement),
            RouteClickAction(navigator, Destination.ModerationLog)
        )
    }
}
