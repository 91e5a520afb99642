/*
 * Click handler that passes the captured transaction's id to the open callback, so a row click
 * needs no argument.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction

internal class TransactionRowClickAction(
    private val onOpenTransaction: (Int) -> Unit,
    private val transaction: TradeTransaction
) : () -> Unit {
    override fun invoke() {
        onOpenTransaction(transaction.id)
    }
}
