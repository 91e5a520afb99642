/*
 * Asks the account repository to end every session, then writes the outcome into the account view
 * model state in one atomic update.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

private class SignOutEverywhereAction(private val owner: AccountViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = owner.repository.signOutEverywhere()
        owner.state.update {
            // Both outcomes clear signingOut. Success also clears error, while a failure shows its
            // text as message.
            when (result) {
                is ApiResult.Success -> it.copy(signingOut = false, error = null)
                is ApiResult.Error -> it.copy(signingOut = false, message = result.error.userMessage)
                is ApiResult.Loading -> it
            }
        }
    }
}
