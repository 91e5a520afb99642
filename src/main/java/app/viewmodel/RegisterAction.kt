/*
 * Registers an account through the auth repository and moves the view model's UI state from
 * loading to one of three outcomes: awaiting email verification, signed up, or failed. After every
 * UI state change, the new value is also written to the saved state handle under auth_ui_state,
 * which keeps the two in step. Company is always sent as an empty string.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import com.milarel.scrap_exchange_valuation_system.core.usage.Usage
import com.milarel.scrap_exchange_valuation_system.core.usage.UsageEvent
import com.milarel.scrap_exchange_valuation_system.data.model.RegisterRequest

internal class RegisterAction(
    private val viewModel: SignInViewModel,
    private val firstName: String,
    private val lastName: String,
    private val email: String,
    private val password: String,
    private val referralCode: String,
) {
    suspend operator fun invoke() {
        // Clears any earlier error before the request starts, so a stale message is not shown
        // while loading.
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isLoading = true, error = null)
        viewModel.savedStateHandle["auth_ui_state"] = viewModel.mutableUiState.value
        val result = viewModel.authRepository.register(
            RegisterRequest(
                firstName = firstName,
                lastName = lastName,
                email = email,
                password = password,
                phone = viewModel.mutableUiState.value.onboardingPhone.ifBlank { null },
                company = "",
                referralCode = referralCode,
            )
        )
        // A Loading result changes nothing, which leaves isLoading set to true.
        when (result) {
            is ApiResult.Success -> {
                // This branch needs verification flagged exactly true and no access token. A null
                // flag, or a returned token, falls through to the signed-up branch.
                if (result.data.requiresEmailVerification == true && result.data.accessToken == null) {
                    // Email verification required: keep the address in the UI state
                    Usage.track(UsageEvent.SIGNUP_COMPLETED)
                    viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                        isLoading = false,
                        email = email,
                        verificationEmail = email,
                    )
                    viewModel.savedStateHandle["auth_ui_state"] = viewModel.mutableUiState.value
                } else {
                    Usage.track(UsageEvent.SIGNUP_COMPLETED)
                    // Only this branch publishes the auth result; the verification branch leaves
                    // mutableAuthResult as it was.
                    viewModel.mutableAuthResult.value = result
                    // isSignUpMode is switched off only here; the verification branch keeps its
                    // current value.
                    viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                        isLoading = false,
                        isSignUpMode = false,
                        email = email,
                    )
                    viewModel.savedStateHandle["auth_ui_state"] =
                        viewModel.mutableUiState.value
                }
            }

            is ApiResult.Error -> {
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isLoading = false, error = result.error.userMessage)
                viewModel.savedStateHandle["auth_ui_state"] =
                    viewModel.mutableUiState.value
            }

            is ApiResult.Loading -> { /* no-op */ }
        }
    }
}
