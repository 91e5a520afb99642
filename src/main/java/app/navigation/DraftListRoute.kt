/*
 * Supplies the draft list destination: DraftListScreen gets the shared ListingViewModel, a back
 * action that pops the stack, and an edit-draft handler made by NavActions with id 20.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.ui.listing.DraftListScreen
import app.viewmodel.ListingViewModel

/**
 * Nav-graph content for the draft list screen. The navigation callbacks are
 * remembered per [NavController].
 */
internal class DraftListRoute(private val draftsViewModel: ListingViewModel, private val onNavigate: (String) -> Unit, private val navController: NavController) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(contentScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The trailing Unit drops the Boolean that popBackStack returns, so the lambda fits a ()
        // -> Unit parameter.
        val navAction1 = remember(navController) { { navController.popBackStack(); Unit } }
        // Keyed on navController, so a replaced controller gives a fresh handler rather than one
        // bound to the old controller.
        val navAction2 = remember(navController) { NavActions(navController, 20) }
        DraftListScreen(
            viewModel = draftsViewModel,
            onNavigateBack = navAction1,
            onEditDraft = navAction2,
        )
    }
}
