package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.viewmodel.LearnViewModel
import com.milarel.scrap_exchange_valuation_system.ui.learn.TutorialsScreen
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

@Composable
internal fun TutorialsRoute(
    viewModel: LearnViewModel,
    navController: NavController
) {
    // onOpenVideo navigates to Tutorials itself, pushing another Tutorials entry, so Back returns
    // to the previous one.
    TutorialsScreen(viewModel = viewModel, onBack =
        remember(navController) {
            { navController.popBackStack() }
        }, onOpenVideo = remember(navController) { { navController.navigate(Screen.Tutorials.route) } })
}
