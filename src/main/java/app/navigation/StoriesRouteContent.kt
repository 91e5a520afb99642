/*
 * Renders the stories list for a navigation destination, giving it the shared LearnViewModel and
 * two navigation callbacks built on the NavHostController.
 */
package app.navigation

import com.milarel.scrap_exchange_valuation_system.ui.learn.StoriesScreen
import app.viewmodel.LearnViewModel
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class StoriesRoute(
    val learnViewModel: LearnViewModel,
    val onNavigate: (String) -> Unit,
    val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        context: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Both callbacks are remembered against navController, so recomposition passes the screen
        // the same objects, and only a new controller replaces them.
        val onStoryClick = androidx.compose.runtime.remember(navController) {
            SecondaryNavigationAction(navController, 9)
        }
        val onShareStory = androidx.compose.runtime.remember(navController) {
            SecondaryNavigationAction(navController, 10)
        }
        StoriesScreen(learnViewModel, onStoryClick, onShareStory)
    }
}
