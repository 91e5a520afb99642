/*
 * Turns a pending push payload into at most one navigation. With no payload, or before authChecked
 * is true, invoke returns without calling onProcessed. Otherwise it navigates to the first
 * matching target and calls onProcessed even when nothing matched.
 */
package app.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen

internal class NotificationRouteEffect(
    private val payload: PushTarget?,
    private val navController: NavController,
    private val onProcessed: () -> Unit,
    private val authChecked: MutableState<Boolean>
) {
    operator fun invoke() {
        val data = payload ?: return
        val type = data.type
        if (authChecked.value != true) return
        // The order of checks sets priority: pickupId beats offerId, both beat the three type
        // strings, and those beat the auction and listing ids.
        if (data.pickupId != null) {
            navController.navigate(Screen.Pickup.createRoute(data.pickupId))
        } else if (data.offerId != null) {
            navController.navigate(Screen.OfferHub.createRoute(data.offerId))
        } else if (type == "announcement") {
            navController.navigate(Screen.Updates.route)
        } else if (type == "recurring") {
            navController.navigate(Screen.RecurringPickups.route)
        } else if (type == "referral") {
            navController.navigate(Screen.InviteFriends.route)
        } else if (data.auctionId != null) {
            navController.navigate(Screen.AuctionDetail.createRoute(data.auctionId))
        } else if (data.listingId != null) {
            navController.navigate(Screen.Marketplace.createRoute(data.listingId))
        }
        onProcessed()
    }
}
