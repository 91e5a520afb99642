/*
 * Wraps HistoryScreen as a navigation destination body, passing the history view model and two
 * navigation callbacks that capture only the nav controller, so they are rebuilt only when that
 * controller changes.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.history.HistoryScreen
import app.viewmodel.HistoryViewModel

/** Content of the history destination; its callbacks are remembered per nav controller. */
internal class HistoryRouteContent(
    private val viewModel: HistoryViewModel,
    private val navController: NavHostController,
) {
    /**
     * The back-stack entry is ignored, and the integers 7 and 16 are passed through unchanged to
     * the callback constructors.
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HistoryScreen(
            viewModel,
            remember(navController) { NavigateAction(navController, 7) },
            remember(navController) { NavActions(navController, 16) },
        )
    }
}
