package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.listing.CreateListingScreen
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

import app.viewmodel.ListingViewModel2

/**
 * Destination: CREATE LISTING. Reads the captured image URI from the entry's arguments.
 */
class CreateListingDestination(
    val listingViewModel: ListingViewModel2,
    val navController: NavHostController,
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Missing arguments or a missing key give an empty string, never null.
        var capturedImageUri by rememberSaveable { mutableStateOf(entry.arguments?.getString("capturedImageUri").orEmpty()) }
        // After publishing, CreateListing is popped inclusive so back from my listings can't
        // reopen the finished form. launchSingleTop stops repeated taps from stacking camera
        // entries. Cancel clears the URI this entry read from its arguments.
        CreateListingScreen(
            viewModel = listingViewModel,
            onBack = { navController.popBackStack() },
            onPublished = { navController.navigate(AppRoutes.MY_LISTINGS) { popUpTo(Screen.CreateListing.route) { inclusive = true } } },
            capturedImageUri = capturedImageUri,
            onPickPhoto = { navController.navigate(Screen.CameraCapture.ROUTE) { launchSingleTop = true } },
            onCancelPickedPhoto = { capturedImageUri = "" },
        )
    }
}
