/*
 * Supplies the composable body for the events destination: when the nav host shows it, the lambda
 * renders EventsScreen with the learn view model and four callback objects built from the nav
 * controller. Because each callback is created inside remember, recomposition keeps reusing the
 * same callback instance until one of its keys changes.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.ui.learn.EventsScreen
import app.viewmodel.LearnViewModel
import com.milarel.scrap_exchange_valuation_system.viewmodel.ListingViewModel
import com.milarel.scrap_exchange_valuation_system.viewmodel.ProfileViewModel

/** Content of the events destination; its callbacks are remembered per the values they capture. */
internal class EventsRouteContent(
    private val learnViewModel: LearnViewModel,
    private val navController: NavHostController,
    private val listingViewModel: ListingViewModel,
    private val profileViewModel: ProfileViewModel,
) {
    /**
     * The NavBackStackEntry parameter is ignored, so the screen reads nothing from route
     * arguments; all of its inputs come from the constructor.
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        EventsScreen(
            learnViewModel,
            remember(navController) { NavActionLambda(navController, 24) },
            remember(navController) { NavActionFactory(navController, 29) },
            remember(navController) { NavActionLambda(navController, 25) },
            remember(navController, listingViewModel, profileViewModel) {
                // This callback also captures both view models, so they join the remember keys;
                // keying on navController alone would keep a callback bound to an old view model
                // if either instance were replaced.
                TimelinePhotoLambda(navController, listingViewModel, profileViewModel, 6)
            },
        )
    }
}
