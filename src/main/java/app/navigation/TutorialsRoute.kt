/*
 * Wires the tutorials list: Back pops the controller's stack, and a tutorial tap passes that
 * tutorial's detail route to onNavigate.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.viewmodel.LearnViewModel
import com.milarel.scrap_exchange_valuation_system.ui.learn.TutorialsScreen
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

/**
 * Both lambdas are remembered and keyed on the object they call, so they change only when that
 * object does.
 */
@Composable
internal fun TutorialsRoute(
    learnViewModel: LearnViewModel,
    onNavigate: (String) -> Unit,
    navController: NavController
) {
    // A tutorial opens its detail entry on top, so Back returns to the list.
    TutorialsScreen(viewModel = learnViewModel, onNavigateBack =
        remember(navController) {
            { navController.popBackStack(); Unit }
        }, onOpenTutorial = remember(onNavigate) { { id: Int -> onNavigate(Screen.LearnTutorial.createRoute(id)) } })
}
