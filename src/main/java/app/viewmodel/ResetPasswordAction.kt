/*
 * Resets a password through the repository: the auth state first goes to loading, then holds
 * either a success message with the reset flag set or the error's user message.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage

suspend fun SignInViewModel.resetPassword(email: String, code: String, newPassword: String) {
    // Any earlier error is cleared before the request starts.
    updateAuthState { it.copy(isLoading = true, error = null) }
    when (val result = authRepository.resetPassword(email, code, newPassword)) {
        is ApiResult.Success -> updateAuthState { it.copy(isLoading = false, recoveryMessage = "Password reset successfully! You can now sign in.", isPasswordReset = true) }
        is ApiResult.Error -> updateAuthState { it.copy(isLoading = false, error = result.error.userMessage) }
        else -> {}
    }
}
