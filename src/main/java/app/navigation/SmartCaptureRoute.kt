/*
 * Shows the smart capture flow. A back-handling effect is started for each back stack entry, and a
 * finished capture opens the Result route with its JSON and optional reference after the listing
 * editor is cleared. The API service and view model are handed straight to the screen.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.ListingEditorViewModel
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.capture.SmartCaptureBackEffect
import com.milarel.scrap_exchange_valuation_system.ui.capture.SmartCaptureScreen
import com.milarel.scrap_exchange_valuation_system.ui.capture.SmartCaptureViewModel
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

/** Smart capture route. */
internal class SmartCaptureRoute(
    private val viewModel: SmartCaptureViewModel,
    private val listingViewModel: ListingEditorViewModel,
    private val onNavigate: (String) -> Unit,
    private val apiService: ApiService,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Renders the smart capture screen for the given back stack entry.
     */
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Runs once per back stack entry.
        LaunchedEffect(entry.id) {
            // Because this runs inside LaunchedEffect, it is cancelled when this route leaves
            // composition and restarts only when entry.id changes.
            SmartCaptureBackEffect(entry, viewModel)
        }
        // Back pops the stack directly, and the API service is passed through unchanged.
        SmartCaptureScreen(
            viewModel = viewModel,
            openValuation = remember(listingViewModel, navController) {
                // Remembered so the valuation callback is built once per editor and navController
                // pair, not on every recomposition.
                { json: String, reference: String? ->
                    listingViewModel.resetState()
                    // A null reference becomes an empty string via orEmpty; the JSON goes into the
                    // route as given, whereas CaptureRoute URL-encodes it first.
                    navController.navigate(Screen.Result.createRoute(json, reference.orEmpty()))
                }
            },
            onBack = { navController.popBackStack() },
            apiService = apiService
        )
    }
}
