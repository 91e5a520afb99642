package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.milarel.scrap_exchange_valuation_system.data.model.Announcement
import com.milarel.scrap_exchange_valuation_system.ui.guardian.ComposeAnnouncementScreen
import com.milarel.scrap_exchange_valuation_system.ui.guardian.FeedbackInboxScreen
import com.milarel.scrap_exchange_valuation_system.ui.guardian.ModerationLogScreen
import com.milarel.scrap_exchange_valuation_system.ui.guardian.MarketplaceHealthScreen
import com.milarel.scrap_exchange_valuation_system.ui.guardian.ModeratedUserScreen
import app.viewmodel.AnnouncementsViewModel3
import app.viewmodel.LoadedState

class GuardianRoute(
    private val viewModel: AnnouncementsViewModel3,
    private val navController: r6.c0_2,
    private val screenIndex: Int,
) {
    /**
     * Without an explicit index this route shows branch 3, the announcement editor.
     */
    constructor(navController: r6.c0_2, viewModel: AnnouncementsViewModel3) : this(viewModel, navController, 3)

    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        back: NavBackStackEntry,
    ) {
        // Indexes 0 to 4 each pick a screen; any other value falls through to the feedback inbox.
        when (screenIndex) {
            0 -> {
                // A missing "userId" gives 0 from getInt; -1 appears only when there are no
                // arguments.
                val id = back.arguments?.getInt("userId") ?: -1
                ModeratedUserScreen(viewModel, id, navController::navigateUp)
            }
            1 -> MarketplaceHealthScreen(
                viewModel,
                navController::navigateUp
            )
            2 -> ModerationLogScreen(viewModel, navController::navigateUp)
            3 -> {
                val id = back.arguments?.getInt("id") ?: -1
                // Looked up once from the announcements loaded so far.
                val ann = remember {
                    // The cast is unchecked. If announcements is not a LoadedState, or no item has
                    // this id, ann is null.
                    @Suppress("UNCHECKED_CAST")
                    (viewModel.state.value.announcements as? LoadedState<List<Announcement>>)?.items?.find { it.id == id }
                }
                if (ann == null) {
                    // Keyed on Unit, so navigateUp runs once when this branch enters composition,
                    // not on every recomposition.
                    LaunchedEffect(Unit) { navController.navigateUp() }
                } else {
                    ComposeAnnouncementScreen(
                        viewModel,
                        navController::navigateUp,
                        navController::editAnnouncement,
                        ann
                    )
                }
            }
            4 -> ComposeAnnouncementScreen(
                viewModel,
                navController::createAnnouncement,
                navController::navigateUp
            )
            else -> FeedbackInboxScreen(viewModel, navController::navigateUp)
        }
    }
}
