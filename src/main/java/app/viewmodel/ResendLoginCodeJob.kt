/*
 * Resends a sign-in code for the pending pre-auth token; success refreshes the code state and
 * restarts the resend countdown, errors go to handleAuthError without one.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import kotlinx.coroutines.launch

private fun SignInViewModel.resendLoginCode(pending: SignInCodeState) {
    viewModelScope.launch {
        when (val result = authRepository.resendLoginCode(pending.preAuthToken)) {
            is ApiResult.Success -> {
                val data = result.data
                // A null method in the response keeps the method the pending code already had.
                val method = data.method ?: pending.method
                // The code state is only rewritten if one still exists; the countdown below starts
                // regardless.
                codeState.value?.let { current ->
                    setCodeState(
                        current.copy(
                            method = method,
                            sendsLeft = data.sendsLeft,
                            sending = false,
                            message = "We sent a new code${current.destination?.let { " to $it" }.orEmpty()}.",
                        )
                    )
                }
                startResendCountdown(data.resendAfterSeconds)
            }
            is ApiResult.Error -> handleAuthError(result.error, resendCountdown = false)
            ApiResult.Loading -> Unit
        }
    }
}
