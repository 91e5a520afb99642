/*
 * Signs in with email and password and reports progress through the view model's error state,
 * which is set to Loading first. If the response asks for a one-time code, it builds the
 * code-entry state, clears the error and starts the resend countdown; every other outcome is
 * stored as the result.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.AppError
import com.milarel.scrap_exchange_valuation_system.data.model.LoginRequest

class SignInJob(
    private val vm: SignInViewModel,
    private val email: String,
    private val password: String,
) {

    suspend operator fun invoke() {
        vm.errorState.value = ApiResult.Loading

        when (val result = vm.authRepository.login(LoginRequest(email, password))) {
            is ApiResult.Success -> {
                val data = result.data
                if (data.requiresOtp == true) {
                    // A blank token counts as missing, so the step ends with a generic error
                    // instead of entering code entry without a token.
                    val preAuthToken = data.preAuthToken?.takeIf { it.isNotBlank() }
                    if (preAuthToken == null) {
                        vm.errorState.value =
                            ApiResult.Error(AppError.UnknownError("Sign in failed. Please try again."))
                        return
                    }
                    // With no method given, a phone hint selects sms, otherwise email.
                    val method = data.method ?: if (data.phoneHint != null) "sms" else "email"
                    vm.setSignInCodeState(
                        SignInCodeState(
                            preAuthToken,
                            method,
                            data.destination ?: data.phoneHint,
                            data.expiresInMinutes ?: 10,
                            0,
                            null,
                            false,
                            false,
                            null,
                            null,
                        ),
                    )
                    vm.errorState.value = null
                    // Without server values the resend wait is 60 seconds and the code expires
                    // after 10 minutes.
                    vm.startResendCountdown(data.resendAfterSeconds ?: 60)
                } else {
                    vm.errorState.value = result
                }
            }
            is ApiResult.Error -> vm.errorState.value = result
            else -> vm.errorState.value = result
        }
    }
}
