package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.favorites.DealerProfileScreen
import app.viewmodel.FavoritesViewModel
import app.viewmodel.OfferDetailViewModel
import viewmodel.UserPreferences

class DealerProfileRoute(
    val dealerRepository: FavoritesViewModel,
    val navController: NavHostController,
    val notifier: OfferDetailViewModel,
    val windowSize: UserPreferences,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Bundle.getInt yields 0 when the key is absent, so -1 appears only when the entry has no
        // arguments bundle at all.
        val dealerId = entry.arguments?.getInt("dealerId") ?: -1
        // Keyed on navController so both callbacks keep their identity across recompositions and
        // are rebuilt only for a new controller.
        val onFavorites = remember(navController) { NavControllerLambda(navController, 7) }
        val onBack = remember(navController) { NavControllerCallback(navController, 13) }
        val sortMode = currentProfileId(windowSize)
        DealerProfileScreen(
            dealerId,
            dealerRepository,
            onFavorites,
            onBack,
            sortMode,
            notifier,
        )
    }
}
