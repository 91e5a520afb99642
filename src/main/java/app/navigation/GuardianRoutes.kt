/*
 * Wraps each guardian screen as a navigation destination. Each class is a composable function of
 * the animation scope and back-stack entry that passes the shared GuardianViewModel to its screen.
 * The back and done callbacks come from RouteClickAction, built from the held navigator and a
 * fixed Destination, so the target of each button is set here rather than inside the screens.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.viewmodel.GuardianViewModel
import com.milarel.scrap_exchange_valuation_system.ui.guardian.ComposeAnnouncementScreen
import com.milarel.scrap_exchange_valuation_system.ui.guardian.FeedbackInboxScreen
import com.milarel.scrap_exchange_valuation_system.ui.guardian.MarketplaceHealthScreen
import com.milarel.scrap_exchange_valuation_system.ui.guardian.ModeratedUserScreen
import com.milarel.scrap_exchange_valuation_system.ui.guardian.ModerationLogScreen
import e6.g0_2

class ModeratedUserRoute(
    private val guardianViewModel: GuardianViewModel,
    private val navigator: g0_2,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, back: NavBackStackEntry) {
        // Reads userId from the entry's arguments. When there is no argument bundle the id falls
        // back to -1, while a bundle that lacks the key gives 0, because Bundle.getInt returns 0
        // for a missing key.
        val userId = back.arguments?.getInt("userId") ?: -1
        // Back is tied to Destination.GuardianDisputes, whatever screen led here.
        ModeratedUserScreen(
            viewModel = guardianViewModel,
            userId = userId,
            onBack = RouteClickAction(navigator, Destination.GuardianDisputes),
        )
    }
}

class MarketplaceHealthRoute(
    private val guardianViewModel: GuardianViewModel,
    private val navigator: g0_2,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The second positional argument is the action tied to Destination.ModerationLog.
        MarketplaceHealthScreen(guardianViewModel, RouteClickAction(navigator, Destination.ModerationLog))
    }
}

class ModerationLogRoute(
    private val guardianViewModel: GuardianViewModel,
    private val navigator: g0_2,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ModerationLogScreen(
            viewModel = guardianViewModel,
            onBack = RouteClickAction(navigator, Destination.Announcements),
        )
    }
}

class ComposeAnnouncementRoute(
    private val guardianViewModel: GuardianViewModel,
    private val navigator: g0_2,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Done and back both target AnnouncementsAdmin, so finishing and leaving produce the same
        // action.
        ComposeAnnouncementScreen(
            viewModel = guardianViewModel,
            onDone = RouteClickAction(navigator, Destination.AnnouncementsAdmin),
            onBack = RouteClickAction(navigator, Destination.AnnouncementsAdmin),
        )
    }
}

class FeedbackInboxRoute(
    private val guardianViewModel: GuardianViewModel,
    private val navigator: g0_2,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Back is tied to GuardianDisputes, as in ModeratedUserRoute.
        FeedbackInboxScreen(
            viewModel = guardianViewModel,
            onBack = RouteClickAction(navigator, Destination.GuardianDisputes),
        )
    }
}
