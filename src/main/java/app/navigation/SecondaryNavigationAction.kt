/*
 * Another code-to-navigation dispatcher: invoking it performs the single NavController step chosen
 * by receiver. Each step either pops the back stack or pushes a route without popUpTo options.
 */
package app.navigation

import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

class SecondaryNavigationAction(val navController: NavController, val receiver: Int) : () -> Unit {
    override fun invoke() {
        // Codes 0 to 28 are explicit, and every other value, negatives included, opens
        // LearnProposeEvent.
        when (receiver) {
            // The Boolean returned by popBackStack is ignored, so a pop with nothing to pop has no
            // further effect here.
            0 -> navController.popBackStack()
            1 -> navController.popBackStack()
            2 -> navController.popBackStack()
            3 -> navController.popBackStack()
            // Codes 4 and 6 reach the same LearnAsk route, and many codes share the plain pop.
            4 -> navController.navigate(Screen.LearnAsk.route)
            5 -> navController.popBackStack()
            6 -> navController.navigate(Screen.LearnAsk.route)
            7 -> navController.popBackStack()
            8 -> navController.popBackStack()
            9 -> navController.popBackStack()
            10 -> navController.navigate(Screen.LearnShareStory.route)
            11 -> navController.popBackStack()
            12 -> navController.popBackStack()
            13 -> navController.popBackStack()
            14 -> navController.navigate(Screen.PaymentMethods.route)
            15 -> navController.navigate(Screen.TrustCenter.route)
            16 -> navController.navigate(Screen.DraftList.route)
            17 -> navController.navigate(Screen.Updates.route)
            // createRoute() with no argument uses the route builder's defaults, unlike the
            // Favorites(0) calls in the auction screens.
            18 -> navController.navigate(Screen.SendFeedback.createRoute())
            19 -> navController.navigate(Screen.ReportProblem.route)
            20 -> navController.navigate(Screen.Guardian.route)
            21 -> navController.navigate(Screen.ProHub.route)
            22 -> navController.navigate(Screen.AppUpdates.route)
            23 -> navController.navigate(Screen.AccountStatus.route)
            24 -> navController.navigate(Screen.InviteFriends.route)
            25 -> navController.navigate(Screen.Favorites.createRoute())
            26 -> navController.navigate(Screen.MyListings.route)
            27 -> navController.popBackStack()
            28 -> navController.popBackStack()
            else -> navController.navigate(Screen.LearnProposeEvent.route)
        }
    }
}
