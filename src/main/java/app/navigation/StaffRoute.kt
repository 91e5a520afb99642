/*
 * Serves three screens through one route type, picking the screen by the variant number and
 * casting the shared screenViewModel to the type that screen needs. The secondary constructor
 * fixes variant 0, the privacy settings screen, which also builds its own MyDataViewModel from the
 * ApiService. Variant 1 and every other value wrap their screens in StaffGate with a title and a
 * back action that pops the back stack.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.guardian.GuardianPortalScreen
import com.milarel.scrap_exchange_valuation_system.ui.guardian.ReviewQueueScreen
import com.milarel.scrap_exchange_valuation_system.ui.guardian.StaffGate
import com.milarel.scrap_exchange_valuation_system.ui.profile.PrivacySettingsScreen
import app.viewmodel.GuardianViewModel
import app.viewmodel.LearnViewModel
import app.viewmodel.MyDataViewModel
import com.milarel.scrap_exchange_valuation_system.data.repository.MyDataRepository
import app.viewmodel.ProfileViewModel

// variant 0: privacy settings, 1: review queue, otherwise: guardian portal
class StaffRoute(
    val apiService: ApiService,
    val navController: NavController,
    val screenViewModel: ViewModel,
    val variant: Int
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    /**
     * Pairs a ProfileViewModel with variant 0 so the cast in the privacy branch holds.
     */
    constructor(viewModel: ProfileViewModel, navController: NavController, apiService: ApiService) :
        this(apiService, navController, viewModel, 0)

    @Composable
    override operator fun invoke(
      animatedScope: AnimatedContentScope,
      entry: NavBackStackEntry
    ) {
        // Callers must pass a LearnViewModel with variant 1 and a GuardianViewModel with any other
        // value above 0; a mismatched type throws ClassCastException at the cast.
        when (variant) {
            0 -> {
                // The factory is used only when the current ViewModelStoreOwner has no
                // MyDataViewModel yet, so the repository is created once per owner rather than on
                // each recomposition.
                val privacyViewModel: MyDataViewModel = viewModel(
                    factory = object : ViewModelProvider.Factory {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                            MyDataViewModel(MyDataRepository(apiService)) as T
                    }
                )
                PrivacySettingsScreen(
                    profileViewModel = screenViewModel as ProfileViewModel,
                    onBack = { navController.popBackStack() },
                    myData = privacyViewModel
                )
            }
            1 -> {
                val learnViewModel = screenViewModel as LearnViewModel
                StaffGate(apiService, "Review queue", { navController.popBackStack() }) {
                    ReviewQueueScreen(learnViewModel, navController)
                }
            }
            else -> {
                val guardianViewModel = screenViewModel as GuardianViewModel
                StaffGate(apiService, "Guardian Portal", { navController.popBackStack() }) {
                    GuardianPortalScreen(guardianViewModel, navController)
                }
            }
        }
    }
}
