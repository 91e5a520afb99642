/*
 * Serves the invite and recurring-pickups destinations from one route class, picking the screen by
 * kind. The two factory functions below fix kind and the view model type for each destination.
 * Both screens share one navigation helper setup.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.ui.pickup.RecurringPickupsScreen
import com.milarel.scrap_exchange_valuation_system.ui.profile.InviteFriendsScreen
import app.viewmodel.RecurringPickupViewModel
import app.viewmodel.ReferralViewModel

/**
 * viewModel is typed only as ViewModel, and each branch casts it. A kind of 0 needs a
 * ReferralViewModel and any other kind needs a RecurringPickupViewModel. A mismatch throws
 * ClassCastException when the route composes.
 */
class InviteOrPickupsRoute(
    val viewModel: ViewModel,
    val navController: NavController,
    // 0 shows the invite screen, anything else the recurring pickups screen
    val kind: Int
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Both branches build NavigationActions with the same index, remembered per navController.
        // RecurringPickupRoute passes 1, but any non-zero kind selects the pickups screen.
        when (kind) {
            0 -> InviteFriendsScreen(
                viewModel as ReferralViewModel,
                remember(navController) { NavigationActions(navController, 26) }
            )
            else -> RecurringPickupsScreen(
                viewModel as RecurringPickupViewModel,
                remember(navController) { NavigationActions(navController, 26) }
            )
        }
    }
}

/** The invite destination of the graph: the invite screen of [InviteOrPickupsRoute]. */
fun InviteFriendsRoute(referralViewModel: ReferralViewModel, onNavigate: (String) -> Unit, navController: NavController) =
    InviteOrPickupsRoute(referralViewModel, navController, 0)

/** The recurring-pickups destination of the graph: the pickups screen of [InviteOrPickupsRoute]. */
fun RecurringPickupRoute(recurringPickupViewModel: RecurringPickupViewModel, onNavigate: (String) -> Unit, navController: NavController) =
    InviteOrPickupsRoute(recurringPickupViewModel, navController, 1)
