package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.LearnViewModel
import com.milarel.scrap_exchange_valuation_system.ui.learn.QuestionsScreen

/** Question listing route. */
internal class QuestionsRoute(
    private val viewModel: LearnViewModel,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /** Renders the questions list with actions to open or ask new questions. */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Named arguments keep the three callbacks distinct. Opening a question goes through the
        // tutorial-detail navigation helper.
        QuestionsScreen(
            viewModel = viewModel,
            onBack = navController::popBackStackFooter,
            onOpenQuestion = navController::navigateTutorialDetailLambda,
            onAsk = navController::navigateAskQuestionHelper
        )
    }
}
