package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.viewmodel.LearnViewModel
import com.milarel.scrap_exchange_valuation_system.ui.learn.LearnHubScreen
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

@Composable
internal fun LearnHubRoute(
    viewModel: LearnViewModel,
    navController: NavController
) {
    // Category, hero, featured and watch taps all open the same Tutorials route. No item id is
    // passed, so the tapped item does not reach the next screen.
    LearnHubScreen(viewModel = viewModel, onNavigateBack =
        remember(navController) {
            { navController.popBackStack(); Unit }
        }, onOpen = remember(navController) { { _ -> navController.navigate(Screen.LearnTutorials.route) } }, onOpenTutorial = remember(navController) {
        { _ ->
            navController.navigate(
                Screen.LearnTutorials.route
            )
        }
    }, onOpenQuestion = remember(navController) { { _ -> navController.navigate(Screen.LearnTutorials.route) } }, onOpenEvent = remember(navController) {
        { _ ->
            navController.navigate(
                Screen.LearnTutorials.route
            )
        }
    })
}
