package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavHostController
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

/** The graph's Learn hub destination; a hub section opens through [ActivityLambda] index 3. */
@Composable
internal fun LearnRoute(
    learnRepository: LearnViewModel,
    onNavigate: (String) -> Unit,
    navController: NavHostController
) {
    LearnHubScreen(
        viewModel = learnRepository,
        onNavigateBack = remember(navController) { { navController.popBackStack(); Unit } },
        onOpen = remember(navController) { { destination -> ActivityLambda(navController, 3)(destination); Unit } },
        onOpenTutorial = remember(onNavigate) { { id: Int -> onNavigate(Screen.LearnTutorial.createRoute(id)) } },
        onOpenQuestion = remember(onNavigate) { { id: Int -> onNavigate(Screen.LearnQuestion.createRoute(id)) } },
        onOpenEvent = remember(onNavigate) { { id: Int -> onNavigate(Screen.LearnEvent.createRoute(id)) } },
    )
}
