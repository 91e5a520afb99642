/*
 * Finds the timeline item named by the itemId argument in the announcements view model, then
 * passes it to the journey photo screen along with three navigation callbacks.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.AnnouncementsViewModel2
import app.viewmodel.ListingViewModel
import app.viewmodel.LoadedState
import app.viewmodel.ProfileViewModel
import com.milarel.scrap_exchange_valuation_system.ui.activity.JourneyPhotoScreen
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

@Composable
fun JourneyPhotoContent(
    navController: NavController,
    journeyState: ListingViewModel,
    photoState: ProfileViewModel,
    timelineViewModel: AnnouncementsViewModel2,
    back: NavBackStackEntry
) {
    val itemId = back.arguments?.getString("itemId") ?: ""
    // Reads the flow's current value once per itemId, so later emissions do not refresh the item.
    // It searches the timeline first, then searches recent only when recent is a LoadedState, and
    // gives null if neither holds the id.
    val timelineItem = remember(itemId) {
        val s = timelineViewModel.stateFlow.value
        s.timeline.items.find { it.id == itemId }
            ?: (s.recent as? LoadedState)?.value?.find { it.id == itemId }
    }
    JourneyPhotoScreen(
        appState = timelineItem,
        onNavigateToForgotPassword = { navController.navigate(Screen.Login.route) { popUpTo(Screen.Home.route) { inclusive = true } } },
        onNavigateBack = { journeyState.openJourneyCompletion(navController); photoState.clearError() },
        onNavigateToHome = { navController.navigate(Screen.Home.route) { popUpTo(Screen.Home.route) { inclusive = true } } }
    )
}
