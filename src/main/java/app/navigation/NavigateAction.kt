/*
 * Runs one navigation step chosen by an integer id. Most ids, and any id without a branch, pop the
 * back stack once. The rest push a fixed screen route, pop back to Home or reset to Login.
 */
package app.navigation

import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

// Navigation callback; actionId selects the destination or back action.
internal class NavigateAction(
    private val navController: NavController,
    private val actionId: Int
) : () -> Unit {
    /**
     * popBackStack's result is dropped, so with nothing left to pop the call silently does
     * nothing.
     */
    override fun invoke() {
        when (actionId) {
            0 -> navController.popBackStack()
            1 -> navController.popBackStack()
            2 -> navController.popBackStack()
            3 -> navController.popBackStack()
            4 -> navController.popBackStack()
            5 -> {
                val destination = Screen.Home.route
                // The options block captures the controller, as NavActions kind 15 does.
                navController.navigate(destination) { NavActions(navController, 15)(this) }
            }
            6 -> navController.popBackStack()
            7 -> navController.popBackStack()
            8 -> navController.popBackStack()
            9 -> navController.popBackStack()
            10 -> {
                // Ids 10 and 17 lead to the same MyOffers route, built with argument 1.
                val destination = Screen.MyOffers.createRoute(1)
                navController.navigate(destination)
            }
            11 -> navController.popBackStack()
            12 -> {
                // Pops everything above Home but keeps Home itself (inclusive false) and saves no
                // state; if Home isn't on the stack, nothing is popped.
                navController.popBackStack(Screen.Home.route, false, false)
            }
            13 -> {
                val destination = Screen.MyListings.route
                // launchSingleTop stops a second MyListings entry from being pushed when one is
                // already on top.
                navController.navigate(destination) { launchSingleTop = true }
            }
            14 -> {
                val destination = Screen.DraftList.route
                // A plain navigate pushes a new entry on every call, so repeated triggers stack
                // duplicate DraftList screens.
                navController.navigate(destination)
            }
            15 -> navController.popBackStack()
            16 -> navController.popBackStack()
            17 -> {
                val destination = Screen.MyOffers.createRoute(1)
                navController.navigate(destination)
            }
            18 -> {
                val destination = Screen.RecurringPickups.route
                navController.navigate(destination)
            }
            19 -> navController.popBackStack()
            20 -> navController.popBackStack()
            21 -> navController.popBackStack()
            22 -> {
                // Ids 22, 23 and 24 are plain pushes with no options, like 14, 18 and 26.
                val destination = Screen.Transactions.route
                navController.navigate(destination)
            }
            23 -> {
                val destination = Screen.PaymentMethods.route
                navController.navigate(destination)
            }
            24 -> {
                val destination = Screen.SafetyGuidelines.route
                navController.navigate(destination)
            }
            25 -> navController.popBackStack()
            26 -> {
                val destination = Screen.MyPickups.route
                navController.navigate(destination)
            }
            27 -> {
                val destination = Screen.Login.route
                // Opens Login with the whole stack cleared. ResetPasswordRoute uses this branch after a
                // successful reset.
                navController.navigate(destination) { popUpTo(0) { inclusive = true } }
            }
            // Id 28 behaves the same as any unknown id.
            28 -> navController.popBackStack()
            else -> navController.popBackStack()
        }
    }
}
