/*
 * Fetches one page of transactions for a role and merges it into the dispute state; a null cursor
 * replaces the list, and any other cursor appends the page.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.userMessage
import kotlinx.coroutines.CoroutineScope

class TransactionsLoadContinuation(
    private val viewModel: DisputeViewModel,
    private val tab: String,
    private val cursor: Int?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.trustRepository.getTransactions(tab, cursor)
        // Compare-and-set retry loop: if another writer changed the state since it was read, the
        // merge is redone on the fresh value, while the fetch has run only once.
        while (true) {
            val current = viewModel.state.value
            val l = current.transactions
            // A result for a role that is no longer shown leaves the state untouched.
            val next = if (l.role != tab) current else when (result) {
                is ApiResult.Success -> current.copy(
                    transactions = l.copy(
                        isLoading = false,
                        items = if (cursor == null) result.data.items else l.items + result.data.items,
                        nextCursor = result.data.nextCursor
                    )
                )
                is ApiResult.Error -> current.copy(
                    transactions = l.copy(isLoading = false, error = result.error.userMessage)
                )
                // Loading changes nothing, so isLoading stays as it was.
                ApiResult.Loading -> current
            }
            if (viewModel.state.compareAndSet(current, next)) break
        }
    }
}
