/*
 * Asks the repository to send an email code for the given purpose, then records where it was sent,
 * or the error, inside the emailFlow sub-state.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

// Ask the server to send an email code, then record where it went or the error.
class SendEmailCodeAction(
    private val viewModel: AccountViewModel,
    private val email: String?,
    private val purpose: String
) {
    suspend fun invoke() {
        // Surrounding whitespace is trimmed from the email, and a null email is passed on as null.
        val emailCode = viewModel.repository.sendEmailCode(email?.trim(), purpose)
        // If emailFlow is null when the result arrives, the state is returned unchanged and the
        // result is dropped.
        viewModel.state.update { current ->
            val flow = current.emailFlow ?: return@update current
            // Success and Error both clear busy, with Success storing sentTo and Error the user
            // message. Loading leaves busy as it was.
            when (emailCode) {
                is ApiResult.Loading -> current
                is ApiResult.Success -> current.copy(
                    emailFlow = flow.copy(
                        busy = false,
                        sentTo = emailCode.data.sentTo
                    )
                )

                is ApiResult.Error -> current.copy(
                    emailFlow = flow.copy(
                        busy = false,
                        error = emailCode.error.getUserMessage()
                    )
                )
            }
        }
    }
}
