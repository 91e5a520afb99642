/*
 * Renders one offer's hub, reading offerId from the back-stack entry and the signed-in profile id,
 * and wiring back navigation, pickup navigation and user reporting.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.LearnViewModel
import app.viewmodel.OfferDetailViewModel
import app.viewmodel.ProfileViewModel
import com.milarel.scrap_exchange_valuation_system.ui.offer.OfferHubScreen

private class OfferHubComposable(
    private val offerState: OfferDetailViewModel,
    private val navController: NavController,
    private val profileState: LearnViewModel,
    private val dealerState: ProfileViewModel,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
    ) {
        // Only a null bundle gives -1; Bundle.getInt returns 0 for a missing key.
        val offerId = p2.arguments?.getInt("offerId") ?: -1
        val currentDealerId = currentProfileId(dealerState)
        val onBack = remember(navController) { NavigationClickHandler(navController, 19) }
        // NavActions kind 12 opens Pickup with the Int id the screen supplies.
        val onOfferClicked = remember(navController) { NavActions(navController, 12) }
        // The report callback is remembered per view model and forwards to report with the fixed
        // target type "USER", so reports from this screen always target users.
        val bottomBar = remember(profileState) { { userId: Int, reason: String, details: String -> profileState.report(userId, "USER", reason, details) } }
        OfferHubScreen(
            viewModel = offerState,
            offerId = offerId,
            currentUserId = currentDealerId,
            onNavigateBack = onBack,
            onOpenPickup = onOfferClicked,
            onReportUser = bottomBar,
        )
    }
}
