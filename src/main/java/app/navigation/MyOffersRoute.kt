/*
 * Shows the user's own offers, opening on the tab named by initialTab. Back pops the stack, and
 * the links to an offer hub or the marketplace go through onNavigate.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.viewmodel.OfferDetailViewModel
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import com.milarel.scrap_exchange_valuation_system.ui.offer.MyOffersScreen

class MyOffersRoute(
    private val offerDetailViewModel: OfferDetailViewModel,
    private val initialTab: String?,
    private val onNavigate: (String) -> Unit,
    private val navController: NavHostController,
) {
  @Composable
  operator fun invoke(
      scope: AnimatedContentScope,
      backEntry: NavBackStackEntry,
  ) {
    MyOffersScreen(
        viewModel = offerDetailViewModel,
        onNavigateBack = { navController.popBackStack() },
        onNavigateToOfferHub = { onNavigate(Screen.OfferHub.createRoute(it)) },
        onNavigateToMarketplace = { onNavigate(Screen.Marketplace.createRoute()) },
        initialTab = initialTab?.toIntOrNull() ?: 0,
    )
  }
}
