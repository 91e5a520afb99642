/*
 * Serves six guardian destinations from one composable class. screenIndex is fixed at construction
 * and picks which guardian screen invoke composes, and each factory function below builds the
 * class with one index. Every screen shares the same GuardianViewModel and leaves through
 * navController.navigateUp(). The edit branch reads its announcement from state the view model has
 * already loaded and leaves at once when it cannot find it.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.data.model.Announcement
import com.milarel.scrap_exchange_valuation_system.ui.guardian.ComposeAnnouncementScreen
import com.milarel.scrap_exchange_valuation_system.ui.guardian.FeedbackInboxScreen
import com.milarel.scrap_exchange_valuation_system.ui.guardian.ModerationLogScreen
import com.milarel.scrap_exchange_valuation_system.ui.guardian.MarketplaceHealthScreen
import com.milarel.scrap_exchange_valuation_system.ui.guardian.ModeratedUserScreen
import app.viewmodel.GuardianViewModel
import app.viewmodel.LoadedState

class GuardianRoute(
    private val viewModel: GuardianViewModel,
    private val navController: androidx.navigation.NavController,
    private val screenIndex: Int,
) {
    /**
     * The arguments are swapped, and index 3, the announcement-edit branch, is always chosen.
     */
    constructor(navController: androidx.navigation.NavController, viewModel: GuardianViewModel) : this(viewModel, navController, 3)

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        back: NavBackStackEntry,
    ) {
        // Indices 0 to 4 each pick a fixed screen; 5 and any other value fall through to the
        // feedback inbox.
        when (screenIndex) {
            0 -> {
                // The "userId" argument arrives as a string, so "42" gives 42 while a missing or
                // non-numeric value such as "abc" gives -1, which reaches the screen unchanged.
                val id = back.arguments?.getString("userId")?.toIntOrNull() ?: -1
                ModeratedUserScreen(viewModel, id, { navController.navigateUp() })
            }
            1 -> MarketplaceHealthScreen(
                viewModel,
                { navController.navigateUp() }
            )
            2 -> ModerationLogScreen(viewModel, { navController.navigateUp() })
            3 -> {
                val id = back.arguments?.getString("id")?.toIntOrNull() ?: -1
                // Looked up once from the announcements loaded so far.
                val ann = remember {
                    // The cast is unchecked because of erasure, so ann is null while announcements
                    // holds anything other than a LoadedState, and also when no loaded
                    // announcement has this id.
                    @Suppress("UNCHECKED_CAST")
                    (viewModel.state.value.announcements as? LoadedState<List<Announcement>>)?.value?.find { it.id == id }
                }
                if (ann == null) {
                    // Putting navigateUp inside LaunchedEffect keeps the navigation out of
                    // composition itself; keyed on Unit, it runs once when this branch enters
                    // composition.
                    LaunchedEffect(Unit) { navController.navigateUp() }
                } else {
                    ComposeAnnouncementScreen(
                        viewModel,
                        { navController.navigateUp() },
                        { navController.navigateUp() },
                        ann
                    )
                }
            }
            // Same screen as index 3, but called without the announcement argument that index 3
            // supplies.
            4 -> ComposeAnnouncementScreen(
                viewModel,
                { navController.navigateUp() },
                { navController.navigateUp() }
            )
            else -> FeedbackInboxScreen(viewModel, { navController.navigateUp() })
        }
    }
}

/** The graph's single-screen guardian destinations, each one branch of [GuardianRoute]. */
fun GuardianUserRoute(userId: String, guardianViewModel: GuardianViewModel, onNavigateBack: () -> Unit, navController: NavController) =
    GuardianRoute(guardianViewModel, navController, 0)

fun GuardianHealthRoute(guardianViewModel: GuardianViewModel, onNavigateBack: () -> Unit, navController: NavController) =
    GuardianRoute(guardianViewModel, navController, 1)

fun GuardianLogRoute(guardianViewModel: GuardianViewModel, onNavigateBack: () -> Unit, navController: NavController) =
    GuardianRoute(guardianViewModel, navController, 2)

fun GuardianEditAnnouncementRoute(id: String, guardianViewModel: GuardianViewModel, onNavigateBack: () -> Unit, navController: NavController) =
    GuardianRoute(guardianViewModel, navController, 3)

fun GuardianComposeRoute(guardianViewModel: GuardianViewModel, onNavigateBack: () -> Unit, navController: NavController) =
    GuardianRoute(guardianViewModel, navController, 4)

fun GuardianFeedbackRoute(guardianViewModel: GuardianViewModel, onNavigateBack: () -> Unit, navController: NavController) =
    GuardianRoute(guardianViewModel, navController, 5)
