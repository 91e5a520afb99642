/*
 * Submits the trimmed code and records the outcome in the view model's state. The `flow` argument
 * only picks the success wording.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.flow.update

/** Shared by the verify and change-confirm steps. */
suspend fun AccountViewModel.emailVerifyCoroutine(code: String, flow: EmailFlowState) {
    when (val result = accountRepository.verifyEmailCode(code.trim())) {
        is ApiResult.Success -> {
            state.update {
                it.copy(
                    emailFlow = null,
                    message = if (flow.isChange) "Email changed to ${result.data.email}" else "Email verified",
                )
            }
            // This runs only after the email flow is cleared and the message is set.
            refresh()
        }
        is ApiResult.Error -> state.update {
            it.copy(
                emailFlow = it.emailFlow?.copy(error = result.error.userMessage),
            )
        }
        ApiResult.Loading -> Unit
    }
}
