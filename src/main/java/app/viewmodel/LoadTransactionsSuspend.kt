/*
 * Fetches one page of trust transactions for a role and merges it into the view model's state flow
 * in a single update. A null cursor marks a first page, which replaces the list; a non-null cursor
 * appends the page. A result is dropped if the shown role has changed by the time it arrives, and
 * both success and error clear the loading flag.
 */
package app.viewmodel

import com.milarel.scrap_exchange_valuation_system.core.ApiResult
import com.milarel.scrap_exchange_valuation_system.core.getUserMessage
import kotlinx.coroutines.flow.update

private suspend fun loadTransactions(viewModel: TrustViewModel, role: String, cursor: Int?) {
    // The request runs before the role check, so the comparison is made against the state current
    // when the response returns.
    val result = viewModel.trustRepository.getTransactions(role = role, cursor = cursor)
    viewModel.state.update { state ->
        // Ignore results for a role that is no longer shown.
        if (state.transactions.role != role) {
            state
        } else {
            // On error, the existing items and nextCursor are left as they were, so the list stays
            // visible beside the message.
            when (result) {
                is ApiResult.Success -> state.copy(
                    transactions = state.transactions.copy(
                        items = if (cursor == null) {
                            // A first-page load holding 20 items that receives 10 ends with just
                            // those 10.
                            result.data.items
                        } else {
                            // With 20 items held, a 10-item page gives 30 in arrival order, and
                            // nextCursor is overwritten with this page's value.
                            state.transactions.items + result.data.items
                        },
                        nextCursor = result.data.nextCursor,
                        isLoading = false,
                    ),
                )
                is ApiResult.Error -> state.copy(
                    transactions = state.transactions.copy(
                        isLoading = false,
                        error = result.error.getUserMessage(),
                    ),
                )
                is ApiResult.Loading -> state
            }
        }
    }
}
