package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.ValuationViewModel
import com.milarel.scrap_exchange_valuation_system.ui.pro.BulkListingScreen

/** Bulk listing route. */
internal class BulkListingRoute(
    private val viewModel: ValuationViewModel,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Both callbacks are bound references on the same controller, so they act on whatever back
     * stack that controller holds when called.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        BulkListingScreen(
            viewModel = viewModel,
            onBack = navController::finishOrOffersThunk,
            onSave = navController::finishListingOrOfferLambda
        )
    }
}
