/*
 * Shows one tutorial, with its id parsed from a string given at construction. Back pops the stack,
 * and two forward actions go through onNavigate: one opens the question composer and one opens
 * another tutorial by id.
 */
package app.navigation

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.LearnViewModel
import com.milarel.scrap_exchange_valuation_system.ui.learn.TutorialDetailScreen

/** Tutorial detail route. */
internal class TutorialDetailRoute(
    private val tutorialId: String,
    private val learnViewModel: LearnViewModel,
    private val onNavigate: (String) -> Unit,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /** Renders the tutorial selected by the `tutorialId` argument, or -1 when absent. */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // -1 covers a missing or non-numeric argument.
        val tutorialId = this.tutorialId.toIntOrNull() ?: -1
        // Positional order is view model, id, back, ask, then open tutorial. For example "12"
        // renders tutorial 12, and "abc" or "" renders -1. Only back uses the NavController; both
        // forward actions build their routes from Screen and hand them to onNavigate.
        TutorialDetailScreen(
            learnViewModel, tutorialId,
            { navController.popBackStack() },
            { onNavigate(Screen.LearnAsk.route) },
            { id -> onNavigate(Screen.LearnTutorial.createRoute(id)) }
        )
    }
}
