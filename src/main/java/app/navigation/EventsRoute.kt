package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.ui.learn.EventsScreen
import viewmodel.LearnViewModel
import app.viewmodel.ListingEditorViewModel
import app.viewmodel.ProfileViewModel

// ── Route: Events ─────────────────────────────────────────────────────────────
class EventsRoute(
    val eventsViewModel: LearnViewModel,
    val navController: NavController,
    val eventState: ListingEditorViewModel,
    val viewModel: ProfileViewModel
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(
      animatedScope: AnimatedContentScope,
      entry: NavBackStackEntry
    ) {
        EventsScreen(
            viewModel = eventsViewModel,
            onHowToUseThisCard = { navController.navigate("detail") },
            onFilter = { navController.navigate("filter") },
            onTab = { navController.navigate("tab") },
            onEventDetail = {
                eventState.prefillFromProfile(viewModel.uiState.value.profile)
                navController.navigate("create_listing")
            }
        )
    }
}
