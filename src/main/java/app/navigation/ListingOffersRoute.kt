/*
 * Shows the offers made on one listing, with the listing id taken from the navigation arguments of
 * the back stack entry. Going back pops the stack, and the offer action opens an offer hub through
 * onNavigate.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.viewmodel.OfferDetailViewModel
import com.milarel.scrap_exchange_valuation_system.ui.listing.ListingOffersScreen
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

class ListingOffersRoute(
    private val offerDetailViewModel: OfferDetailViewModel,
    private val onNavigate: (String) -> Unit,
    private val navController: NavHostController,
) {
  @Composable
  operator fun invoke(
      scope: AnimatedContentScope,
      backEntry: NavBackStackEntry,
  ) {
    // The argument is declared as a string, so it is parsed; a missing or non-numeric id gives -1.
    val listingId = backEntry.arguments?.getString("listingId")?.toIntOrNull() ?: -1
    // For example, an argument of "42" shows listing 42. The last lambda takes the value the
    // screen passes and turns it into an offer hub route.
    ListingOffersScreen(
        offerDetailViewModel,
        listingId,
        { navController.popBackStack() },
        { onNavigate(Screen.OfferHub.createRoute(it)) },
    )
  }
}
