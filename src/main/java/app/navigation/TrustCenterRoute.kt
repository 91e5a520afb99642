package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.ui.trust.TrustCenterScreen
import app.viewmodel.StateHolder

internal class TrustCenterRoute(private val trustState: StateHolder, private val navController: NavController) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(params: AnimatedContentScope, entry: NavBackStackEntry) {
        // All four callbacks use the LoginLambda type and differ only by ids 12–15. Each is
        // remembered per controller, so TrustCenterScreen receives stable lambdas across
        // recompositions.
        val navAction1 = remember(navController) { LoginLambda(navController, 12) }
        val navAction2 = remember(navController) { LoginLambda(navController, 13) }
        val navAction3 = remember(navController) { LoginLambda(navController, 14) }
        val navAction4 = remember(navController) { LoginLambda(navController, 15) }
        TrustCenterScreen(
            vm = trustState,
            onBack = navAction1,
            onOpenPost = navAction2,
            onOpenMyPickups = navAction3,
            onOpenVerify = navAction4,
        )
    }
}
