package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.LearnViewModel
import com.milarel.scrap_exchange_valuation_system.ui.learn.TutorialDetailScreen

/** Tutorial detail route. */
internal class TutorialDetailRoute(
    private val viewModel: LearnViewModel,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /** Renders the tutorial selected by the `tutorialId` argument, or -1 when absent. */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // -1 covers only a missing argument bundle. If the bundle exists without the key, getInt
        // returns its own default of 0.
        val tutorialId = entry.arguments?.getInt("tutorialId") ?: -1
        // Callbacks are passed by position, so their order must match TutorialDetailScreen's
        // parameters.
        TutorialDetailScreen(
            viewModel, tutorialId,
            navController::openOwnershipChildAction,
            navController::openAiValuationChildAction,
            navController::popBackStackLambdaHelper
        )
    }
}
