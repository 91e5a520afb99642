/*
 * Changes the password through the repository, setting loading first and then either a success
 * message or an error message in state.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage

suspend fun ChangePasswordAction(viewModel: ProfileViewModel, oldPassword: String, newPassword: String) {
    // Clearing error and successMessage up front keeps a previous attempt's outcome from showing
    // beside the new one.
    viewModel.state.value = viewModel.state.value.copy(loading = true, error = null, successMessage = null)
    when (val result = viewModel.repository.changePassword(oldPassword, newPassword)) {
        is ApiResult.Success -> viewModel.state.value =
            viewModel.state.value.copy(loading = false, successMessage = "Password changed successfully")
        is ApiResult.Error -> viewModel.state.value =
            viewModel.state.value.copy(loading = false, error = result.error.userMessage)
        is ApiResult.Loading -> Unit
    }
}
