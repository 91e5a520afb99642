package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.ui.pickup.MyPickupsScreen
import viewmodel.PickupViewModel

/**
 * Nav-graph content for the My Pickups screen. Every navigation side effect
 * is a callback remembered per [NavController].
 */
internal class MyPickupsRoute(private val pickupsState: PickupViewModel, private val navController: NavController) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(params: AnimatedContentScope, entry: NavBackStackEntry) {
        // Back, chat and browse share the LoginLambda type with ids 6, 7 and 8, so the id alone
        // tells them apart. All four callbacks are remembered per controller and stay stable until
        // it changes.
        val navAction1 = remember(navController) { LoginLambda(navController, 6) }
        val navAction2 = remember(navController) { FavoritesCountLambda(navController, 22) }
        val navAction3 = remember(navController) { LoginLambda(navController, 7) }
        val navAction4 = remember(navController) { LoginLambda(navController, 8) }
        MyPickupsScreen(
            pickupsVm = pickupsState,
            onBack = navAction1,
            onOpenPickup = navAction2,
            onOpenChat = navAction3,
            onOpenBrowse = navAction4,
        )
    }
}
