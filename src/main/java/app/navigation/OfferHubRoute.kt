package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.viewmodel.LearnViewModel
import app.viewmodel.OfferDetailViewModel
import app.viewmodel.ProfileViewModel
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import com.milarel.scrap_exchange_valuation_system.ui.offer.OfferHubScreen

@Composable
internal fun OfferHubRoute(
    offerDetailViewModel: OfferDetailViewModel,
    onNavigate: (String) -> Unit,
    offerId: String?,
    learnViewModel: LearnViewModel,
    profileViewModel: ProfileViewModel,
    navController: NavController
) {
    // A missing or non-numeric "offerId" gives -1. The screen receives whichever value results.
    OfferHubScreen(viewModel = offerDetailViewModel, offerId =
        offerId?.toIntOrNull() ?: -1, currentUserId = currentProfileId(profileViewModel), onNavigateBack = remember(
        navController
    ) {
        { navController.popBackStack(); Unit }
    }, onOpenPickup = remember(onNavigate) { { pickupId: Int -> onNavigate(Screen.Pickup.createRoute(pickupId)) } },
        // Reporting the other party goes through the learn moderation reports, as a USER target.
        onReportUser = remember(learnViewModel) { { userId: Int, reason: String, details: String -> learnViewModel.report(userId, "USER", reason, details) } })
}
