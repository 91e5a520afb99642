package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.viewmodel.LearnViewModel
import com.milarel.scrap_exchange_valuation_system.ui.learn.LearnDestination
import com.milarel.scrap_exchange_valuation_system.ui.learn.LearnHubScreen
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

@Composable
internal fun LearnHubRoute(
    viewModel: LearnViewModel,
    navController: NavController
) {
    // A section tap opens that section's list; a tutorial, question or event tap opens its own
    // detail screen with the tapped item's id.
    LearnHubScreen(viewModel = viewModel, onNavigateBack =
        remember(navController) {
            { navController.popBackStack(); Unit }
        }, onOpen = remember(navController) { { destination -> navController.navigate(when (destination) {
            LearnDestination.TUTORIALS -> Screen.LearnTutorials.route
            LearnDestination.QUESTIONS -> Screen.LearnQuestions.route
            LearnDestination.ASK -> Screen.LearnAsk.route
            LearnDestination.STORIES -> Screen.LearnStories.route
            LearnDestination.IMPACT -> Screen.LearnImpact.route
            LearnDestination.EVENTS -> Screen.LearnEvents.route
            LearnDestination.MODERATION -> Screen.LearnModeration.route
        }) } }, onOpenTutorial = remember(navController) {
        { id ->
            navController.navigate(
                Screen.LearnTutorial.createRoute(id)
            )
        }
    }, onOpenQuestion = remember(navController) { { id -> navController.navigate(Screen.LearnQuestion.createRoute(id)) } }, onOpenEvent = remember(navController) {
        { id ->
            navController.navigate(
                Screen.LearnEvent.createRoute(id)
            )
        }
    })
}
