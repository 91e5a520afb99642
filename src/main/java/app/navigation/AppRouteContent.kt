/*
 * Renders the screen for one navigation destination, picking the branch from a route index fixed
 * at construction. `invoke` matches the composable-lambda shape: an animated scope, a back stack
 * entry, a Composer and an Int. `dependency` and `model` are typed loosely and cast per branch, so
 * each index expects specific runtime types. Navigation callbacks are wrapped in `remember` keyed
 * on `navController`, which keeps one instance across recompositions until the controller changes.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.guardian.StaffGate
import com.milarel.scrap_exchange_valuation_system.ui.map.MapScreen
import com.milarel.scrap_exchange_valuation_system.ui.profile.PrivacySettingsScreen
import app.viewmodel.CommunityViewModel
import app.viewmodel.DealerMapViewModel
import app.viewmodel.GuardianViewModel
import app.viewmodel.MyDataViewModel
import app.viewmodel.ProfileViewModel

/**
 * `dependency` is an `ApiService` for every index except 1, where it must be a
 * `DealerMapViewModel`; a mismatched type makes the cast in that branch throw.
 */
class AppRouteContent(
    private val dependency: Any,
    private val navController: NavHostController,
    private val model: ViewModel,
    private val routeIndex: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    /**
     * This convenience constructor always produces index 0, the privacy-settings branch, with the
     * API service as the dependency.
     */
    constructor(viewModel: ProfileViewModel, navController: NavHostController, repository: ApiService) : this(
        repository, navController, viewModel, routeIndex = 0,
    )

    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        index: Int,
    ): Unit {
        when (routeIndex) {
            0 -> {
                val repo = dependency as ApiService
                // `viewModel` obtains the instance from the current ViewModelStoreOwner, so the
                // factory only runs when that owner has no `MyDataViewModel` yet.
                val vm: MyDataViewModel = viewModel(factory = RepositoryViewModelFactory(repo, 0))
                val profile = model as ProfileViewModel
                val nav = remember(navController) { NavigationActions(navController, 7) }
                PrivacySettingsScreen(profile, nav, vm)
            }
            1 -> {
                // The profile id is read from the profile model and passed to the map along with
                // the dealer-map model.
                val profileId = AppScreens.getProfileId(model as ProfileViewModel)
                val repo = dependency as DealerMapViewModel
                val nav = remember(navController) { NavigationActions(navController, 22) }
                MapScreen(repo, nav, profileId)
            }
            2 -> {
                val repo = dependency as ApiService
                val nav = remember(navController) { RouteClickAction(navController, 9) }
                // The staff gate receives the review-queue content as its last argument, built
                // from the community model with content index 0.
                StaffGate(
                    repo,
                    "Review queue",
                    nav,
                    ScreenContentLambda(model as CommunityViewModel, navController, 0),
                )
            }
            else -> {
                val repo = dependency as ApiService
                val nav = remember(navController) { RouteClickAction(navController, 11) }
                // Any index other than 0, 1 or 2 lands here, with the guardian model and content
                // index 1.
                StaffGate(
                    repo,
                    "Guardian Portal",
                    nav,
                    ScreenContentLambda(model as GuardianViewModel, navController, 1),
                )
            }
        }
        return Unit
    }
}
