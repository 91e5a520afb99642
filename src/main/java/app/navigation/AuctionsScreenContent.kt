/*
 * Shows the auction list, sends item taps to the detail route built from the given id, and sends
 * the favorites action to Favorites route 0.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.viewmodel.AuctionViewModel
import com.milarel.scrap_exchange_valuation_system.ui.market.AuctionsScreen
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

@Composable
fun AuctionsScreenContent(
    state: AuctionViewModel,
    navController: NavController
) {
    AuctionsScreen(
        viewModel = state,
        onNavigateToDetail = { navController.navigate(Screen.AuctionDetail.createRoute(it)) },
        onGoToFavorites = { navController.navigate(Screen.Favorites.createRoute(0)) { popUpTo(Screen.Home.route) { inclusive = true } } }
    )
}
