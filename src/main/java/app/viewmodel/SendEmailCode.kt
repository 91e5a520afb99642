/*
 * Requests a new verification code for the given email and purpose, then merges the reply into the
 * email-action flow held in the account view model's state.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

/** Sends a fresh code for the email-action flow's purpose. */
internal class SendEmailCode(
    private val viewModel: AccountViewModel,
    private val email: String?,
    private val purpose: String?,
) {
    suspend operator fun invoke() {
        // Surrounding whitespace is trimmed from the email before it is sent. A null email stays
        // null and is passed on as it is.
        val result = viewModel.accountRepository.sendEmailCode(email?.trim(), purpose)
        // If no emailFlow is open when the reply arrives, the state is returned unchanged, so the
        // reply is dropped.
        viewModel.mutableState.update { s ->
            val flow = s.emailFlow ?: return@update s
            // Both success and error clear busy. Success also records the sentTo address that the
            // server returned.
            when (result) {
                is ApiResult.Success -> s.copy(emailFlow = flow.copy(busy = false, sentTo = result.data.sentTo))
                is ApiResult.Error -> s.copy(
                    emailFlow = flow.copy(busy = false, error = result.error.getUserMessage())
                )
                is ApiResult.Loading -> s
            }
        }
    }
}
