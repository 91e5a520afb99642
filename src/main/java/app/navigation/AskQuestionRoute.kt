/*
 * Shows the question composer, closing it on cancel and opening the newly posted question by its
 * id once it is published.
 */
package app.navigation

import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.LearnViewModel
import com.milarel.scrap_exchange_valuation_system.ui.learn.AskQuestionScreen

/** Question publishing route. */
internal class AskQuestionRoute(
    private val learnViewModel: LearnViewModel,
    private val onNavigate: (String) -> Unit,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /** Displays the question composer. */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Order must match AskQuestionScreen. A posted question replaces this screen with its
        // own entry.
        AskQuestionScreen(
            learnViewModel,
            { navController.popBackStack() },
            { id ->
                navController.popBackStack()
                // The composer is popped before onNavigate runs, so whatever that call opens takes
                // the composer's place in the stack.
                onNavigate(Screen.LearnQuestion.createRoute(id))
            }
        )
    }
}
