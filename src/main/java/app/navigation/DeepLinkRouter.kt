package app.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import kotlinx.coroutines.CoroutineScope

/**
 * Routes a pending [PushTarget] to the referenced in-app screen once [navigationReady] is true and
 * [targetKey] is set and not one of the [authRoutes], then reports it through [onHandled].
 */
class DeepLinkRouter(
    private val targetKey: String?,
    private val pendingTarget: PushTarget?,
    private val navController: NavHostController,
    private val onHandled: () -> Unit,
    private val navigationReady: MutableState<Boolean?>,
) {
    /**
     * The first four checks return without calling onHandled, so the target stays pending for a
     * later call. That happens when there is no target, navigation is not ready, there is no key,
     * or the key is an auth route.
     */
    suspend fun CoroutineScope.route() {
        val target = pendingTarget ?: return
        if (navigationReady.value != true) return
        val key = targetKey ?: return
        if (key in authRoutes) return
        // Branch order sets priority when several fields are set. With both pickupId and offerId
        // it opens Pickup. A type of "announcement" wins over questionId.
        if (target.pickupId != null) {
            navController.navigate(Screen.Pickup.createRoute(target.pickupId))
        } else if (target.offerId != null) {
            navController.navigate(Screen.OfferHub.createRoute(target.offerId))
        } else if (target.type == "announcement") {
            navController.navigate(Screen.Updates.route)
        } else if (target.type == "recurring") {
            navController.navigate(Screen.RecurringPickups.route)
        } else if (target.type == "referral") {
            navController.navigate(Screen.InviteFriends.route)
        } else if (target.type == "price_alert") {
            navController.navigate(Screen.ProWatchlist.route)
        } else if (target.questionId != null) {
            navController.navigate(Screen.LearnQuestion.createRoute(target.questionId))
        } else if (target.eventId != null) {
            navController.navigate(Screen.LearnEvent.createRoute(target.eventId))
        } else if (target.disputeId != null) {
            navController.navigate(Screen.DisputeDetail.createRoute(target.disputeId))
        } else if (target.type == "story") {
            navController.navigate(Screen.LearnStories.route)
        } else if (target.auctionId != null) {
            navController.navigate(Screen.AuctionDetail.createRoute(target.auctionId))
        } else if (target.listingId != null) {
            navController.navigate(Screen.Marketplace.createRoute(target.listingId))
        } else if (target.dealerId != null) {
            navController.navigate(Screen.DealerProfile.createRoute(target.dealerId))
        }
        // This runs even when no branch matched, so an unrecognised target is dropped, not
        // retried.
        onHandled()
    }
}
