/*
 * Places a transaction's detail rows inside an AppCard spaced by Spacing.sm. The card's content
 * scope supplies the ColumnScope that TransactionDetailRows needs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

@Composable
internal fun TransactionDetailCard(transaction: TradeTransaction) {
    AppCard(spacing = Spacing.sm) {
        TransactionDetailRows(transaction)
    }
}
