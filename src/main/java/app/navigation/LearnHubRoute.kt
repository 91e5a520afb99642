/*
 * Connects the learn hub screen to navigation by wrapping each callback passed to LearnHubScreen
 * in remember keyed on the NavHostController, so the same lambda instances survive recomposition
 * until the controller changes. Back pops the stack, and a destination tap is handed to openLearn
 * together with the controller.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.viewmodel.LearnViewModel
import com.milarel.scrap_exchange_valuation_system.ui.learn.LearnHubScreen
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

/**
 * The back lambda ends with Unit so that it returns Unit rather than the Boolean that popBackStack
 * returns.
 */
@Composable
internal fun LearnHubRoute(
    viewModel: LearnViewModel,
    navController: NavHostController
) {
    // A section tap opens that section's list; a tutorial, question or event tap opens its own
    // detail screen with the tapped item's id.
    LearnHubScreen(viewModel = viewModel, onNavigateBack =
        remember(navController) {
            { navController.popBackStack(); Unit }
        }, onOpen = remember(navController) { { destination -> openLearn(navController, destination) } }, onOpenTutorial = remember(navController) {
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
