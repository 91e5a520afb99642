package app.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.viewmodel.MyDataViewModel
import app.viewmodel.ProfileViewModel
import com.milarel.scrap_exchange_valuation_system.data.network.ApiService
import com.milarel.scrap_exchange_valuation_system.ui.profile.PrivacySettingsScreen

/** Privacy settings destination, with the data-request view model made by the repository factory. */
@Composable
fun PrivacyRoute(profileRepository: ProfileViewModel, onNavigateBack: () -> Unit, apiService: ApiService) {
    // The factory is used only when no MyDataViewModel exists yet in the current
    // ViewModelStoreOwner, so later compositions reuse the same instance.
    val vm: MyDataViewModel = viewModel(factory = RepositoryViewModelFactory2(apiService, 0))
    PrivacySettingsScreen(profileRepository, onNavigateBack, vm)
}
