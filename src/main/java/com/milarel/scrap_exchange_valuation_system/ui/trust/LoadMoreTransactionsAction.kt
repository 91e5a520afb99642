/*
 * Starts loading the next transaction page for the list's role from its nextCursor. It first marks
 * the list as loading and clears its error, then launches the fetch in the view model's scope.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import com.milarel.scrap_exchange_valuation_system.core.crash.CrashReporter
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.viewmodel.DisputeViewModel

internal class LoadMoreTransactionsAction(
    private val receiver: DisputeViewModel
) : () -> Unit {
    override fun invoke() {
        val stateFlow = receiver.trustState
        val list = stateFlow.value.transactions
        val cursor = list.nextCursor
        if (cursor != null && !list.isLoading) {
            // Because isLoading is set before the launch, any second call made while the fetch is
            // running fails the guard above and does nothing.
            stateFlow.update { it.copy(transactions = it.transactions.copy(isLoading = true, error = null)) }
            receiver.viewModelScope.launch(CrashReporter.coroutineHandler) {
                receiver.loadMoreTransactionsPage(list.role, cursor)
            }
        }
    }
}
