/*
 * Returns a screen that, on entering composition, navigates home from the current destination
 * once; keying the effect on Unit keeps recomposition from repeating it.
 */
package app.navigation

import androidx.compose.runtime.LaunchedEffect
import app.functions.ComposableScreen

fun StartupEffectRoute(
    navController: NavController,
): ComposableScreen = ComposableScreen { _, _, _, _ ->
    LaunchedEffect(Unit) {
        navController.navigateHomeFromCurrent()
    }
}
