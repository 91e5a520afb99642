package app.navigation

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.LearnViewModel
import com.milarel.scrap_exchange_valuation_system.ui.learn.QuestionsScreen

/** Question listing route. */
internal class QuestionsRoute(
    private val learnViewModel: LearnViewModel,
    private val onNavigate: (String) -> Unit,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /** Renders the questions list with actions to open or ask new questions. */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Named arguments keep the three callbacks distinct.
        QuestionsScreen(
            viewModel = learnViewModel,
            onNavigateBack = { navController.popBackStack() },
            onOpenQuestion = { id -> onNavigate(Screen.LearnQuestion.createRoute(id)) },
            onAsk = { onNavigate(Screen.LearnAsk.route) }
        )
    }
}
