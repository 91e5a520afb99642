/*
 * Shows a tab row above a transaction list whose body is picked from a TransactionListState: a
 * skeleton, an error with retry, an empty message or the paged list. Tab selection, retry and
 * load-more calls go to the TrustStateHolder, while opening a transaction or the pickups list is
 * left to the two callbacks.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton

import androidx.compose.runtime.Composable

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction
import com.milarel.scrap_exchange_valuation_system.ui.components.EmptyState
import com.milarel.scrap_exchange_valuation_system.ui.components.ErrorState
import com.milarel.scrap_exchange_valuation_system.ui.components.SkeletonList
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ReceiptLong

import app.viewmodel.TransactionListState
import app.viewmodel.TrustStateHolder

/**
 * All inputs are fixed at construction, so what it shows changes only when the caller builds it
 * again with a new selected index, tabs or list.
 */
private class TransactionsScreenSlot(
    private val selected: Int,
    private val tabs: List<Pair<String, String?>>,
    private val viewModel: TrustStateHolder,
    private val list: TransactionListState,
    private val onNavigateToPickups: () -> Unit,
    private val onOpenTransaction: (TradeTransaction) -> Unit,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier.fillMaxSize().padding(padding),
        ) {
            TabRow(
                selectedTabIndex = selected,
                containerColor = MaterialTheme.colorScheme.surface,
                contentColor = MaterialTheme.colorScheme.primary,
                divider = {},
            ) {
                // Only the label of each pair is shown and the second, nullable value is ignored;
                // a tab is marked by position, so selected must index into tabs, and a click asks
                // the view model to change the selection rather than changing it here.
                tabs.forEachIndexed { idx, (label, _) ->
                    Tab(
                        selected = idx == selected,
                        onClick = { viewModel.selectTab(idx) },
                        text = { Text(label) },
                    )
                }
            }
            // weight(1f) gives this area all the height the tab row leaves.
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // Cases are tried in order, and the loading or error screens show only while no
                // items are held, so a failed refresh keeps existing items visible; for example,
                // empty items with isLoading true and an error set show the skeleton, not the
                // error.
                when {
                    list.items.isEmpty() && list.isLoading ->
                        SkeletonList(modifier = Modifier.padding(Spacing.screen))
                    // Retry reads the filter from the view model's current uiState instead of from
                    // the list passed in.
                    list.items.isEmpty() && list.error != null ->
                        ErrorState(
                            message = list.error,
                            modifier = Modifier.align(Alignment.Center),
                            onRetry = { viewModel.loadTransactions(viewModel.uiState.value.transactions.filter) },
                        )
                    list.items.isEmpty() ->
                        EmptyState(
                            icon = Icons.AutoMirrored.Rounded.ReceiptLong,
                            title = "No transactions yet",
                            modifier = Modifier.align(Alignment.Center),
                            description = "A record is saved here every time a pickup is confirmed.",
                            actionText = "View my pickups",
                            onAction = onNavigateToPickups,
                        )
                    else -> {
                        LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(Spacing.screen), verticalArrangement = Arrangement.spacedBy(Spacing.md)) {
                            addTransactionItems(list, onOpenTransaction, viewModel)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Rows are keyed by transaction id, so ids must be unique within list.items; LazyColumn
         * throws on a duplicate key.
         */
        private fun LazyListScope.addTransactionItems(list: TransactionListState, onOpenTransaction: (TradeTransaction) -> Unit, viewModel: TrustStateHolder) {
            itemsIndexed(list.items, key = { _, transaction -> transaction.id }) { _, tx ->
                TransactionItem(tx, onClick = { onOpenTransaction(tx) })
            }
            // Footer item while further pages can be loaded
            if (list.nextCursor != null) {
                item {
                    // While isLoadingMore is true a spinner replaces the button, so this footer
                    // cannot start a second page request until the first finishes.
                    if (list.isLoadingMore) { Box(modifier = Modifier.fillMaxWidth().padding(Spacing.md), contentAlignment = Alignment.Center) { CircularProgressIndicator(modifier = Modifier.size(24.dp)) } }
                    else TextButton(onClick = { viewModel.loadMoreTransactions() }, modifier = Modifier.fillMaxWidth().padding(Spacing.md)) { Text("Load more") }
                }
            }
        }
    }

}
