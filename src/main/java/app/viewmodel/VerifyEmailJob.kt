/*
 * Submits an email verification code for AccountViewModel and reports the outcome in its state.
 * Success closes the email flow, sets a notice and then reloads the account.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

suspend fun AccountViewModel.runEmailVerification(enteredCode: String, isEmailChange: EmailFlow) {
    val code = enteredCode.trim()
    when (val result = repository.verifyEmailCode(code)) {
        is ApiResult.Success -> {
            _state.update {
                it.copy(
                    notice = if (isEmailChange.changing) "Email changed to ${result.data.email}"
                    else "Email verified",
                    emailFlow = null
                )
            }
            loadAccount()
        }
        is ApiResult.Error -> _state.update { it.copy(emailFlow = it.emailFlow?.copy(error = result.error.getUserMessage())) }
        ApiResult.Loading -> Unit
    }
}
