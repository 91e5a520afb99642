/*
 * Resends the verification email for an address: sets the sign-in state to loading, then to a
 * notice or an error message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage

internal suspend fun resendVerificationContinuation(
  viewModel: SignInViewModel,
  email: String,
) {
  // Clearing error hides an earlier attempt's message while the request runs.
  viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isLoading = true, error = null)
  // Each state change is copied under the same saved-state key so it survives process recreation.
  viewModel.savedStateHandle["auth_ui_state"] = viewModel.mutableUiState.value
  when (val result = viewModel.authRepository.resendVerification(email)) {
    is ApiResult.Loading -> Unit
    is ApiResult.Success -> {
      viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
        isLoading = false,
        verificationNotice = "We sent a new link to $email. It works for 24 hours.",
      )
      viewModel.savedStateHandle["auth_ui_state"] = viewModel.mutableUiState.value
    }

    is ApiResult.Error -> {
      viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
        isLoading = false,
        error = result.error.userMessage,
      )
      viewModel.savedStateHandle["auth_ui_state"] = viewModel.mutableUiState.value
    }
  }
}
