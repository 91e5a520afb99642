/*
 * Requests an SMS one-time code for a phone number and mirrors each stage into the sign-in view
 * model's UI state. Every state change is followed by writing the same value under auth_ui_state
 * in the saved-state handle, so the loading, sent and error stages survive process recreation.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.isSmsUnavailable
import com.milarel.scrap_exchange_valuation_system.core.userMessage

class OtpSender(private val viewModel: SignInViewModel, private val phone: String) {
    suspend fun send() {
        // Clears any earlier error and sent flag before the call, so the screen shows only
        // loading.
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isLoading = true, error = null, onboardingOtpSent = false)
        viewModel.savedStateHandle["auth_ui_state"] = viewModel.mutableUiState.value
        when (val result = viewModel.authRepository.sendOtp(phone)) {
            is ApiResult.Loading -> {}
            is ApiResult.Success -> {
                // Takes onboardingPhone from the response data rather than from the phone
                // argument.
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                    isLoading = false,
                    onboardingOtpSent = true,
                    onboardingPhone = result.data.phone,
                    smsUnavailable = false
                )
                viewModel.savedStateHandle["auth_ui_state"] = viewModel.mutableUiState.value
            }
            is ApiResult.Error -> {
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                    isLoading = false,
                    error = result.error.userMessage,
                    // Flags an SMS rejection separately from the error message.
                    smsUnavailable = result.error.isSmsUnavailable()
                )
                viewModel.savedStateHandle["auth_ui_state"] = viewModel.mutableUiState.value
            }
        }
    }
}
