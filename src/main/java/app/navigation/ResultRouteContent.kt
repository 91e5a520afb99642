/*
 * Builds the analysis result screen for a navigation destination, reading the image and analysis
 * strings from the back stack entry. Its callbacks depend on whether a CreateListing entry already
 * exists beneath it: if so, results return by popping back to that entry, otherwise publishing
 * opens a new CreateListing destination. All callbacks are remembered and passed to ResultScreen
 * together with the ApiService.
 */
package app.navigation

import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import com.milarel.scrap_exchange_valuation_system.ui.result.ResultScreen

import app.viewmodel.ListingEditorViewModel
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class ResultRoute(
    val listingViewModel: ListingEditorViewModel,
    val onNavigate: (String) -> Unit,
    val capturedImageUri: String?,
    val apiService: ApiService,
    val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        context: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // True while a CreateListing destination is still on the back stack.
        val hasCreateListing = androidx.compose.runtime.remember(entry.id) {
            // getBackStackEntry throws when the route is absent, so runCatching turns the lookup
            // into a boolean. Keying on entry.id computes it once per entry rather than on every
            // recomposition.
            runCatching { navController.getBackStackEntry(Screen.CreateListing.route) }.isSuccess
        }
        // Missing arguments become empty strings, so ResultScreen never receives null for either
        // value.
        val imageUri = entry.arguments?.getString("imageUri") ?: ""
        val analysisData = entry.arguments?.getString("analysisData") ?: ""
        // Left null when no CreateListing entry exists, since there is no earlier entry to return
        // the photos to.
        val onCreateListing: (() -> Unit)? = if (hasCreateListing) {
            androidx.compose.runtime.remember(listingViewModel, imageUri, navController) {
                {
                    // imageUri is treated as comma-separated; "a,,b" splits into a, empty, b, the
                    // filter drops the empty piece, and two photos are added. An empty imageUri
                    // adds none.
                    imageUri.split(",").filter { item -> item.isNotEmpty() }.forEach(
                        listingViewModel::addPhotoFile,
                    )
                    // inclusive=false keeps the CreateListing entry and removes only the entries
                    // above it, so it becomes the current destination.
                    navController.popBackStack(Screen.CreateListing.route, false)
                }
            }
        } else {
            null
        }
        val onBack: () -> Unit = androidx.compose.runtime.remember(navController) {
            { navController.navigateUp() }
        }
        // After publishing: back to the CreateListing entry when one is on the stack, else a new
        // one carrying the captured image.
        val onNavigateHome: (String) -> Unit = androidx.compose.runtime.remember(hasCreateListing, navController) {
            { navCapturedImageUri ->
                if (hasCreateListing) {
                    navController.popBackStack(Screen.CreateListing.route, false)
                } else {
                    // launchSingleTop avoids stacking a second copy when CreateListing is already
                    // the top entry.
                    navController.navigate(Screen.CreateListing.createRoute(navCapturedImageUri)) { launchSingleTop = true }
                }
            }
        }
        // Editing the analysis opens Capture again with the material.
        val onAnalyzeAnother: (String) -> Unit = androidx.compose.runtime.remember(navController) {
            { material -> navController.navigate(Screen.Capture.createRoute(material, null)) }
        }
        ResultScreen(
            analysisData,
            listingViewModel,
            imageUri,
            onBack,
            onNavigateHome,
            apiService,
            onAnalyzeAnother,
            onCreateListing,
        )
    }
}
