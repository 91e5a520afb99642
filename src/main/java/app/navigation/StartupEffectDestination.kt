/*
 * Has no UI of its own. It immediately navigates to HOME and removes SPLASH from the back stack.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class StartupEffectDestination(
    val navController: NavHostController
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Keyed on Unit, so it runs once when entering composition and not again on recomposition.
        LaunchedEffect(Unit) {
            navController.navigate(AppRoutes.HOME) {
                popUpTo(AppRoutes.SPLASH) { inclusive = true }
            }
        }
    }
}
