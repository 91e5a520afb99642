/*
 * Runs a password-recovery request for one email and copies each state change into both the live
 * UI state and the saved state handle under the same key. The state is first reset to loading with
 * earlier results and code flags cleared, then finished with either the server's message or an
 * error text.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage

class ForgotPasswordLoader(
    private val viewModel: SignInViewModel,
    private val email: String,
) {
    suspend fun load() {
        viewModel.mutableUiState.value.copy(
            isLoading = true,
            error = null,
            recoveryMessage = null,
            codeSent = false,
            codeVerified = false,
        ).also { state ->
            viewModel.mutableUiState.value = state
            // Each step writes both places with the same object, so the restorable copy in the
            // saved state handle never lags behind the live state.
            viewModel.savedStateHandle["auth_ui_state"] = state
        }

        when (val result = viewModel.authRepository.forgotPassword(email)) {
            is ApiResult.Loading -> Unit
            is ApiResult.Success -> {
                viewModel.mutableUiState.value.copy(
                    isLoading = false,
                    recoveryMessage = result.data.msg,
                ).also { state ->
                    viewModel.mutableUiState.value = state
                    viewModel.savedStateHandle["auth_ui_state"] = state
                }
            }
            is ApiResult.Error -> {
                viewModel.mutableUiState.value.copy(
                    isLoading = false,
                    error = result.error.userMessage,
                ).also { state ->
                    viewModel.mutableUiState.value = state
                    viewModel.savedStateHandle["auth_ui_state"] = state
                }
            }
        }
    }
}
