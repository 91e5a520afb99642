package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.AnalysisViewModel
import app.viewmodel.ListingEditorViewModel
import com.google.gson.Gson
import com.milarel.scrap_exchange_valuation_system.ui.capture.CaptureScreen
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import java.net.URLEncoder

/** Capture route. */
internal class CaptureRoute(
    private val analysisViewModel: AnalysisViewModel,
    private val listingViewModel: ListingEditorViewModel,
    private val onNavigate: (String) -> Unit,
    private val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Renders the capture screen; empty "material" and "reference" arguments are passed as null.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // ifEmpty maps "" to null, so the screen gets null whether the argument is missing, empty
        // or the bundle itself is null.
        val material = entry.arguments?.getString("material")?.ifEmpty { null }
        val reference = entry.arguments?.getString("reference")?.ifEmpty { null }
        CaptureScreen(
            viewModel = analysisViewModel,
            initialMaterial = material,
            initialName = reference,
            onResultReady = remember(listingViewModel, navController) {
                // Built once per editor and navController pair, so recomposition reuses the same
                // callback: the editor is reset, then the result opens as URL-encoded JSON.
                { result -> listingViewModel.resetState(); navController.navigate(Screen.Result.createRoute(URLEncoder.encode(Gson().toJson(result), "UTF-8"), "")) }
            }
        )
    }
}
