/*
 * Verifies a password reset code. Each UI state change is written both to the state flow and to
 * the saved state handle under the same key, so the two stay equal.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.AppError
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage

internal suspend fun verifyResetCodeCoroutine(
    vm: SignInViewModel,
    email: String,
    code: String,
) {
    val b = vm.savedStateHandle
    val h = vm.mutableUiState
    // Loading is set and the old error cleared before the network call, so a repeated attempt
    // shows no stale message.
    h.value.copy(isLoading = true, error = null).also {
        h.value = it
        b["auth_ui_state"] = it
    }

    when (val result = vm.authRepository.verifyResetCode(email, code)) {
        is ApiResult.Success -> {
            h.value.copy(isLoading = false, resetCodeVerified = true).also {
                h.value = it
                b["auth_ui_state"] = it
            }
        }
        is ApiResult.Error -> {
            // A 404 counts as verified and shows no error message
            val isNotFound = result.error is AppError.ApiError && (result.error as AppError.ApiError).code == 404
            // For example, a 404 ApiError gives error null and resetCodeVerified true, while a 500
            // gives its user message and false.
            h.value.copy(
                isLoading = false,
                error = if (isNotFound) null else result.error.getUserMessage(),
                resetCodeVerified = isNotFound,
            ).also {
                h.value = it
                b["auth_ui_state"] = it
            }
        }
        is ApiResult.Loading -> {}
    }
}
