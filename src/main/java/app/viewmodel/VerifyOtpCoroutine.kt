package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage

/**
 * Verifies an OTP code for the phone already held in the sign-in state. Each state change is also
 * written to savedStateHandle under the same key, so the saved copy matches what the screen shows.
 */
suspend fun verifyOtpCoroutine(owner: SignInViewModel, code: String) {
    val state = owner.mutableUiState
    val handle = owner.savedStateHandle
    // Resets the verified flag and the old error before the call, so a failed retry never shows as
    // verified.
    val started = state.value.copy(isLoading = true, error = null, onboardingOtpVerified = false)
    state.value = started
    handle.set("auth_ui_state", started)
    val result = owner.authRepository.verifyOtp(state.value.onboardingPhone, code)
    when (result) {
        is ApiResult.Success -> {
            val next = state.value.copy(isLoading = false, onboardingOtpVerified = true)
            state.value = next
            handle.set("auth_ui_state", next)
        }
        is ApiResult.Error -> {
            val next = state.value.copy(isLoading = false, error = result.error.getUserMessage())
            state.value = next
            handle.set("auth_ui_state", next)
        }
        // On Loading nothing changes, and isLoading stays true.
        ApiResult.Loading -> Unit
    }
}
