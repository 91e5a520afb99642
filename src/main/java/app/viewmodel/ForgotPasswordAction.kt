/*
 * Sends a password recovery request for one email and drives the sign-in view model's auth UI
 * state through loading, then success or error.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage

class ForgotPasswordAction(
    private val viewModel: SignInViewModel,
    private val email: String
) {
    suspend operator fun invoke() {
        val savedState = viewModel.savedState
        val authUiState = viewModel.authUiState
        
        // Clearing error and recoveryMessage here keeps a message from an earlier attempt from
        // showing during the new request.
        val loadingState = authUiState.value.copy(isLoading = true, error = null, recoveryMessage = null)
        authUiState.value = loadingState
        // Each state written to authUiState is also stored in savedState under the same key, so
        // both stay in step.
        savedState.set("auth_ui_state", loadingState)
        when (val result = viewModel.authRepository.forgotPassword(email)) {
            is ApiResult.Success -> {
                // Copies from the current value rather than loadingState, so changes made to the
                // state while the request ran are kept.
                val successState = authUiState.value.copy(
                    isLoading = false,
                    recoveryMessage = result.data.msg
                )
                authUiState.value = successState
                savedState.set("auth_ui_state", successState)
            }
            is ApiResult.Error -> {
                val errorState = authUiState.value.copy(isLoading = false, error = result.error.getUserMessage())
                authUiState.value = errorState
                savedState.set("auth_ui_state", errorState)
            }
            else -> {}
        }
    }
}
