package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.viewmodel.SignInViewModel
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import com.milarel.scrap_exchange_valuation_system.ui.trust.TransactionsScreen

/**
 * Transaction History destination.
 */
class TransactionsRoute(
    private val session: SignInViewModel,
    private val navController: NavHostController,
) {
    /**
     * Signing in from here opens Profile rather than Login, and logging out opens Login without
     * clearing the back stack.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        TransactionsScreen(
            session = session,
            onLogin = { navController.navigate(Screen.Profile.route) },
            onViewAuction = { auction ->
                navController.navigate(Screen.AuctionDetail.createRoute(auction.id))
            },
            onLogout = { navController.navigate(Screen.Login.route) },
        )
    }
}
