/*
 * Renders the user's listings screen and turns each of its actions into a navigation call on the
 * shared NavHostController. The user id comes from currentUserId(userSession), and the filter
 * holder is handed through unchanged.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.listing.MyListingsScreen
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

import viewmodel.ListingFilterHolder
import app.viewmodel.ListingViewModel2
import viewmodel.ProfileViewModel

/**
 * Destination: MY LISTINGS.
 */
class MyListingsDestination(
    val listingViewModel: ListingViewModel2,
    val navController: NavHostController,
    val listingFilter: ListingFilterHolder,
    val userSession: ProfileViewModel,
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Back pops to the professional dashboard root and keeps it. Create clears the view
        // model's error first, so the new form does not open with a stale error. Opening a listing
        // appends its id to the route, so id 42 gives "MY_LISTINGS/42".
        MyListingsScreen(
            viewModel = listingViewModel,
            onBack = { navController.popBackStack(Screen.ProfessionalDashboard.rootRoute(), inclusive = false) },
            onCreateListing = { listingViewModel.clearError(); navController.navigate(Screen.CreateListing.createRoute()) },
            onOpenListing = { listingId -> navController.navigate("${AppRoutes.MY_LISTINGS}/$listingId") },
            userId = currentUserId(userSession),
            filter = listingFilter,
            onDeleteListing = { navController.navigate(AppRoutes.DELETE_LISTING) },
            onEditListing = { navController.navigate(Screen.EditListing()) },
            onBulkList = { navController.navigate(Screen.ProBulkList.route) },
        )
    }
}
