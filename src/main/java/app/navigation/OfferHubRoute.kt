package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.viewmodel.LearnViewModel
import app.viewmodel.OfferViewModel
import app.viewmodel.ProfileViewModel
import com.milarel.scrap_exchange_valuation_system.ui.navigation.Screen
import com.milarel.scrap_exchange_valuation_system.ui.offer.OfferHubScreen

@Composable
internal fun OfferHubRoute(
    offerState: OfferViewModel,
    navController: NavController,
    learnState: LearnViewModel,
    loginFields: ProfileViewModel,
    arguments: Bundle?
) {
    // A null Bundle gives -1, but a Bundle without "offerId" gives 0. The screen receives
    // whichever value results. onExpireTutorial ignores its three arguments and just loads more
    // tutorials.
    OfferHubScreen(viewModel = offerState, offerId =
        arguments?.getInt("offerId") ?: -1, counts = offerCounts(loginFields), onBack = remember(
        navController
    ) {
        { navController.popBackStack() }
    }, onOpenLearn = remember(navController) { { navController.navigate(Screen.Learn.route) } }, onExpireTutorial = remember(
            learnState
        ) { { _, _, _ -> learnState.loadMore() } })
}
