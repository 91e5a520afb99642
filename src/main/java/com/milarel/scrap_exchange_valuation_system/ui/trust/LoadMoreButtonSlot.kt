/*
 * Lazy-list item showing a button that loads older transactions; the button's loading indicator
 * follows the list's isLoading flag.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import app.viewmodel.DisputeViewModel
import app.viewmodel.TransactionListState

internal class LoadMoreButtonSlot(
    private val viewModel: DisputeViewModel,
    private val list: TransactionListState
) : @Composable (LazyItemScope) -> Unit {
    @Composable override fun invoke(scope: LazyItemScope) {
        OutlineButton(
            text = "Load older transactions",
            onClick = remember(viewModel) { LoadMoreTransactionsAction(viewModel) },
            loading = list.isLoading
        )
    }
}
