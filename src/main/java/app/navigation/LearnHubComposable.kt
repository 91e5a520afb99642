/*
 * Renders the learn hub route, handing LearnHubScreen its view model plus navigation callbacks
 * built over the shared NavHostController.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.viewmodel.LearnViewModel
import com.milarel.scrap_exchange_valuation_system.ui.learn.LearnHubScreen

internal class LearnHubComposable(
    private val viewModel: LearnViewModel,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
    ) {
        // Each callback is remembered keyed on navController, so recomposition reuses the same
        // instances until the controller changes; the numeric second argument picks the route each
        // invoker handles.
        val onBack = remember(navController) { SecondaryNavigationAction(navController, 1) }
        val primaryStringAction = remember(navController) { ActivityLambda(navController, 3) }
        // NavActions kind 28 opens LearnTutorial and kind 29, through the else branch, opens
        // LearnQuestion, both with the Int id the screen passes.
        val onProClicked = remember(navController) { NavActions(navController, 28) }
        val onLearnClicked = remember(navController) { NavActions(navController, 29) }
        val onArticleClicked = remember(navController) { IdNavigationInvoker(navController, 0) }
        LearnHubScreen(
            viewModel = viewModel,
            onNavigateBack = onBack,
            onOpen = { destination -> primaryStringAction(destination) },
            onOpenTutorial = onProClicked,
            onOpenQuestion = onLearnClicked,
            onOpenEvent = onArticleClicked,
        )
    }
}
