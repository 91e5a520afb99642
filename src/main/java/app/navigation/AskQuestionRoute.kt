package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.LearnViewModel
import com.milarel.scrap_exchange_valuation_system.ui.learn.AskQuestionScreen

/** Question publishing route. */
internal class AskQuestionRoute(
    private val viewModel: LearnViewModel,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /** Displays the question composer. */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // PickupPlannerRoute passes the same second callback, so a change to it affects both
        // screens. Order must match AskQuestionScreen.
        AskQuestionScreen(
            viewModel,
            navController::popBackStackLambda,
            navController::navigateTutorialDetailAction
        )
    }
}
