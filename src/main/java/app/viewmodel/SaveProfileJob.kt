/*
 * Sends a profile update with role "both" through the view model's repository and writes the
 * returned profile or a readable error into its state.
 */
package app.viewmodel

import app.callbacks2.SaveProfileSource
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import com.milarel.scrap_exchange_valuation_system.data.model.UpdateProfileRequest

internal suspend fun saveProfileJob(viewModel: ProfileViewModel, source: SaveProfileSource) {
    val state = viewModel._state
    // Clearing errorMessage here keeps an earlier failure from showing while the new request runs.
    state.value = state.value.copy(isLoading = true, errorMessage = null)
    when (val result = viewModel.repository.updateProfile(UpdateProfileRequest(role = "both"))) {
        is ApiResult.Success -> state.value = state.value.copy(isLoading = false, profile = result.data)
        is ApiResult.Error -> state.value = state.value.copy(isLoading = false, errorMessage = result.error.getUserMessage())
        is ApiResult.Loading -> Unit
    }
}
