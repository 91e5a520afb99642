/*
 * Adapts an untyped quick-action callback into a call to openTarget. routeKind decides whether the
 * argument is itself a QuickTarget or a QuickActionItem whose target is forwarded.
 */
package app.navigation

import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickActionItem
import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickTarget
import app.viewmodel.ListingViewModel
import app.viewmodel.ProfileViewModel
import androidx.navigation.NavHostController

class QuickActionAdapter(
    val navController: NavHostController,
    val listingViewModel: ListingViewModel,
    val profileViewModel: ProfileViewModel,
    val routeKind: Int,
) : (Any) -> Unit {
    /**
     * Kinds 1 and 2 expect a QuickActionItem and every other kind a QuickTarget; an argument of
     * another type throws ClassCastException.
     */
    override fun invoke(arg: Any) =
        when (routeKind) {
            0 -> openTarget(navController, listingViewModel, profileViewModel, arg as QuickTarget)
            1 -> openTarget(navController, listingViewModel, profileViewModel, (arg as QuickActionItem).target)
            2 -> openTarget(navController, listingViewModel, profileViewModel, (arg as QuickActionItem).target)
            else -> openTarget(navController, listingViewModel, profileViewModel, arg as QuickTarget)
        }
}
