/*
 * Changes the user's password through the profile repository and reports the outcome in the
 * profile view model's state, replacing that state with a copy at each step.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage

suspend fun changePasswordCoroutine(
    viewModel: ProfileViewModel,
    currentPassword: String,
    newPassword: String,
) {
    // Clears any earlier error and success text before the call, so stale messages don't show
    // beside the loading flag.
    viewModel.mutableState.value = viewModel.mutableState.value.copy(
        isLoading = true, error = null, successMessage = null,
    )
    // A Loading result changes nothing, so isLoading stays true.
    when (val result = viewModel.profileRepository.changePassword(currentPassword, newPassword)) {
        is ApiResult.Success -> {
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                isLoading = false, successMessage = "Password changed successfully",
            )
        }
        is ApiResult.Error -> {
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                isLoading = false, error = result.error.getUserMessage(),
            )
        }
        is ApiResult.Loading -> Unit
    }
}
