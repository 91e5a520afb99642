package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingOffersScreen
import viewmodel.ListingOffersViewModel

class ListingOffersRoute(
    private val offersStore: ListingOffersViewModel,
    private val navController: NavHostController,
) {
  @Composable
  operator fun invoke(
      scope: AnimatedContentScope,
      backEntry: NavBackStackEntry,
  ) {
    // The value is -1 only when the entry has no arguments bundle. Bundle.getInt returns 0 for an
    // absent key, so the screen may get either value when no id was passed.
    val listingId = backEntry.arguments?.getInt("listingId") ?: -1
    ListingOffersScreen(
        offersStore,
        listingId,
        { navController.popBackStack() },
        { navController.navigate(it) },
    )
  }
}
