/*
 * Picks which screen to compose from receiver and casts the untyped target to the view model or
 * controller that screen takes. Each screen's back callback pops the stack.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.viewmodel.RecurringPickupViewModel
import app.viewmodel.ReferralViewModel
import com.milarel.scrap_exchange_valuation_system.ui.pickup.RecurringPickupsScreen
import com.milarel.scrap_exchange_valuation_system.ui.profile.InviteFriendsScreen
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdateController
import com.milarel.scrap_exchange_valuation_system.ui.update.AppUpdatesScreen

@Composable
fun ScreenContentBuilder(
    target: Any?,
    navController: NavController,
    receiver: Int
) {
    // Any code other than 0 or 1 casts nullably, so a null target composes nothing.
    when (receiver) {
        // Codes 0 and 1 use hard casts, so a target of another type, or null, throws instead of
        // rendering.
        0 -> InviteFriendsScreen(target as ReferralViewModel) { navController.popBackStack() }
        1 -> RecurringPickupsScreen(target as RecurringPickupViewModel) { navController.popBackStack() }
        else -> {
            (target as AppUpdateController?)?.let { AppUpdatesScreen(it) { navController.popBackStack() } }
        }
    }
}
