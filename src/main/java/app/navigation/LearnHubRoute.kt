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
    LearnHubScreen(viewModel = viewModel, onBack =
        remember(navController) {
            { navController.popBackStack() }
        }, onOpenCategory = remember(navController) { { navController.navigate(Screen.Tutorials.route) } }, onHeroAction = remember(navController) {
        {
            navController.navigate(
                Screen.Tutorials.route
            )
        }
    }, onFeaturedTap = remember(navController) { { navController.navigate(Screen.Tutorials.route) } }, onWatchAction = remember(navController) {
        {
            navController.navigate(
                Screen.Tutorials.route
            )
        }
    })
}
