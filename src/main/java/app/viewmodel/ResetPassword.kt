/*
 * Runs a password reset through the auth repository and writes every state change both to the view
 * model's state flow and to the saved state handle under the auth_ui_state key. The loading step
 * clears any earlier error and success flag. A success sets a recovery message and the success
 * flag, and an error sets the error text.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage

class ResetPassword(
    private val viewModel: SignInViewModel,
    private val email: String,
    private val code: String,
    private val newPassword: String
) {
    suspend operator fun invoke() {
        val savedStateHandle = viewModel.savedStateHandle
        val mutableUiState = viewModel.mutableUiState
        // Clearing error and passwordResetSuccess first means a stale result never shows while the
        // reset is loading.
        val loadingState = mutableUiState.value.copy(isLoading = true, error = null, passwordResetSuccess = false)
        mutableUiState.value = loadingState
        savedStateHandle["auth_ui_state"] = loadingState

        when (val result = viewModel.authRepository.resetPassword(email, code, newPassword)) {
            is ApiResult.Success -> {
                // Copied from the current value rather than loadingState, so any change made to
                // the state during the call is kept.
                val state = mutableUiState.value.copy(
                    isLoading = false,
                    recoveryMessage = "Password reset successfully! You can now sign in.",
                    passwordResetSuccess = true
                )
                mutableUiState.value = state
                savedStateHandle["auth_ui_state"] = state
            }
            is ApiResult.Error -> {
                // passwordResetSuccess stays false from the loading step.
                val state = mutableUiState.value.copy(
                    isLoading = false,
                    error = result.error.getUserMessage()
                )
                mutableUiState.value = state
                savedStateHandle["auth_ui_state"] = state
            }
            is ApiResult.Loading -> Unit
        }
    }
}
