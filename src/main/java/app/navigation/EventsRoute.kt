/*
 * Renders the events screen and turns its callbacks into navigation: back pops the stack, while
 * opening an event, proposing one and setting a location each go through onNavigate with a route
 * string.
 */
package app.navigation

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.ui.learn.EventsScreen
import app.viewmodel.LearnViewModel
import app.viewmodel.ListingEditorViewModel
import app.viewmodel.ProfileViewModel

// ── Route: Events ─────────────────────────────────────────────────────────────
class EventsRoute(
    val learnViewModel: LearnViewModel,
    val onNavigate: (String) -> Unit,
    val listingViewModel: ListingEditorViewModel,
    val profileViewModel: ProfileViewModel,
    val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(
      animatedScope: AnimatedContentScope,
      entry: NavBackStackEntry
    ) {
        // The event id is formatted into its route by Screen.LearnEvent.createRoute, while
        // proposing and setting a location use fixed route strings.
        EventsScreen(
            viewModel = learnViewModel,
            onNavigateBack = { navController.popBackStack() },
            onOpenEvent = { id -> onNavigate(Screen.LearnEvent.createRoute(id)) },
            onPropose = { onNavigate(Screen.LearnProposeEvent.route) },
            onSetLocation = { onNavigate(Screen.ProfileSetup.route) }
        )
    }
}
