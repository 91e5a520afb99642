/*
 * Acts as one untyped click handler that turns its argument into a QuickTarget and forwards it to
 * AppScreens.openTarget, together with the nav controller and both view models. Implementing (Any)
 * -> Unit lets one class serve screens whose callbacks pass different item types, with kind
 * choosing how the argument is read.
 */
package app.navigation

import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickActionItem
import com.milarel.scrap_exchange_valuation_system.ui.activity.QuickTarget
import com.milarel.scrap_exchange_valuation_system.viewmodel.ListingViewModel
import com.milarel.scrap_exchange_valuation_system.viewmodel.ProfileViewModel

/** Opens a quick target, or the target of a quick action item when [kind] is 1 or 2. */
internal class QuickActionHandler(
    private val navController: NavHostController,
    private val listingViewModel: ListingViewModel,
    private val profileViewModel: ProfileViewModel,
    private val kind: Int,
) : (Any) -> Unit {
    /**
     * The argument's runtime type must match kind; otherwise the unchecked as cast throws
     * ClassCastException.
     */
    override fun invoke(target: Any) {
        // Kinds 0 and 3 expect a QuickTarget directly, while every other kind, including 1, 2 and
        // negatives, expects a QuickActionItem and uses its target.
        when (kind) {
            // Both branches pass identical arguments apart from the target, so the branches differ
            // only in how the target is extracted.
            0, 3 -> AppScreens.openTarget(
                navController = navController,
                listingViewModel = listingViewModel,
                profileViewModel = profileViewModel,
                target = target as QuickTarget,
            )

            else -> AppScreens.openTarget(
                navController = navController,
                listingViewModel = listingViewModel,
                profileViewModel = profileViewModel,
                target = (target as QuickActionItem).target,
            )
        }
    }
}
