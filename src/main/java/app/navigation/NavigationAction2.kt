/*
 * Maps an integer receiver to one navigation step on the NavController, so a single invokable
 * class can back many click handlers. Most codes either pop the back stack or push a route, and a
 * few also clear the stack first.
 */
package app.navigation

import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.data.local.SessionEvents
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

class NavigationAction2(val navController: NavController, val receiver: Int) : () -> Unit {
    override fun invoke() {
        // Codes 0 to 28 are matched explicitly, and any other value, negatives included, opens the
        // Trust Center.
        when (receiver) {
            0 -> navController.navigate(Screen.Register.route)
            1 -> {
                // SessionEvents is cleared before the navigation call, so the clear has already
                // run by the time Home is shown.
                SessionEvents.clear()
                // popUpTo(0) inclusive empties the back stack and leaves Home as the only entry.
                // Code 17 does the same without clearing SessionEvents.
                navController.navigate(Screen.Home.route) { popUpTo(0) { inclusive = true } }
            }
            2 -> navController.navigate(Screen.ForgotPassword.route)
            3 -> navController.popBackStack()
            4 -> navController.popBackStack()
            5 -> navController.popBackStack()
            6 -> navController.navigate(Screen.Transactions.route)
            7 -> navController.navigate(Screen.Marketplace.createRoute())
            // Removes Home and everything above it before pushing the feedback route. Code 11 does
            // the same for ProManage.
            8 -> navController.navigate(Screen.SendFeedback.createRoute()) { popUpTo(Screen.Home.route) { inclusive = true } }
            9 -> navController.popBackStack()
            10 -> navController.popBackStack()
            11 -> navController.navigate(Screen.ProManage.route) { popUpTo(Screen.Home.route) { inclusive = true } }
            12 -> navController.popBackStack()
            13 -> navController.popBackStack()
            14 -> navController.popBackStack()
            15 -> navController.popBackStack()
            16 -> navController.popBackStack()
            17 -> navController.navigate(Screen.Home.route) { popUpTo(0) { inclusive = true } }
            18 -> navController.popBackStack()
            19 -> navController.popBackStack()
            20 -> navController.popBackStack()
            21 -> navController.popBackStack()
            22 -> navController.navigate(Screen.AccountStatus.route)
            23 -> navController.navigate(Screen.SmartCapture.route)
            24 -> navController.navigate(Screen.Marketplace.createRoute())
            25 -> navController.navigate(Screen.MyListings.route)
            26 -> navController.navigate(Screen.MyOffers.route)
            27 -> navController.navigate(Screen.LocalMap.route)
            28 -> navController.navigate(Screen.MyPickups.route)
            else -> navController.navigate(Screen.TrustCenter.route)
        }
    }
}
