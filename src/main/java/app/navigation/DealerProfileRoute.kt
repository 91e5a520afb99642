/*
 * Builds the dealer profile destination. It parses the dealer id string, creates two navigation
 * handlers tied to the controller and reads the current profile id. It then passes these, with the
 * favorites and review view models, to DealerProfileScreen.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.viewmodel.FavoritesViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.ReviewViewModel
import com.milarel.scrap_exchange_valuation_system.ui.favorites.DealerProfileScreen

class DealerProfileRoute(
    val dealerId: String,
    val favoritesViewModel: FavoritesViewModel,
    val onNavigate: (String) -> Unit,
    val reviewViewModel: ReviewViewModel,
    val profileViewModel: ProfileViewModel,
    val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing or non-numeric id becomes -1.
        val dealerId = this.dealerId.toIntOrNull() ?: -1
        // Both handlers are remembered per controller, so recomposition reuses the same instances
        // rather than building new ones.
        val onFavorites = remember(navController) { NavActions(navController, 7) }
        val onBack = remember(navController) { NavigationClickHandler(navController, 13) }
        // This value is not remembered, so currentProfileId is called again on each recomposition.
        val sortMode = currentProfileId(profileViewModel)
        DealerProfileScreen(
            dealerId,
            favoritesViewModel,
            onFavorites,
            onBack,
            sortMode,
            reviewViewModel,
        )
    }
}
