/*
 * Draws one transaction row with a click action that opens that transaction by its id.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction

internal class TransactionRowSlot(
    private val transaction: TradeTransaction,
    private val onOpenTransaction: (Int) -> Unit
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        TransactionRow(
            transaction,
            onClick = remember(onOpenTransaction, transaction) {
                TransactionRowClickAction(onOpenTransaction, transaction)
            }
        )
    }
}
