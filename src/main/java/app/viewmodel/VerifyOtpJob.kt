/*
 * Verifies an OTP code for the onboarding phone held in the auth state. Each change to the state
 * is also written to savedState under auth_ui_state.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage

suspend fun SignInViewModel.verifyOtp(otpCode: String) {
    // Resets the error and the verified flag before the call, so a retry starts clean.
    _authUiState.value = _authUiState.value.copy(isLoading = true, error = null, otpVerified = false)
    savedState["auth_ui_state"] = _authUiState.value

    when (val result = authRepository.verifyOtp(_authUiState.value.onboardingPhone, otpCode)) {
        is ApiResult.Success -> {
            _authUiState.value = _authUiState.value.copy(isLoading = false, otpVerified = true)
            savedState["auth_ui_state"] = _authUiState.value
        }

        is ApiResult.Error -> {
            // otpVerified stays false from the reset, so a failed attempt never keeps an earlier
            // success.
            _authUiState.value = _authUiState.value.copy(isLoading = false, error = result.error.getUserMessage())
            savedState["auth_ui_state"] = _authUiState.value
        }

        is ApiResult.Loading -> Unit
    }
}
