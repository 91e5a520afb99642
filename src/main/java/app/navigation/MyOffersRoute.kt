package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.offer.MyOffersScreen
import viewmodel.ListingOffersViewModel

class MyOffersRoute(
    private val offersStore: ListingOffersViewModel,
    private val navController: NavHostController,
) {
  @Composable
  operator fun invoke(
      scope: AnimatedContentScope,
      backEntry: NavBackStackEntry,
  ) {
    // The tab argument is read as a string and parsed. A missing or non-numeric value opens tab 0,
    // so "2" opens tab 2 and "x" opens tab 0.
    MyOffersScreen(
        offersStore = offersStore,
        onBack = { navController.popBackStack() },
        onOpenListing = { navController.navigate(it) },
        onOpenChat = { navController.popBackStack() },
        initialTab = backEntry.arguments?.getString("tab")?.toIntOrNull() ?: 0,
    )
  }
}
