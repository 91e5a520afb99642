/*
 * Shows one transaction's detail card inside AnimatedEntrance, so the card is composed within that
 * component's entrance animation.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance

@Composable
internal fun TransactionDetailItem(transaction: TradeTransaction) {
    AnimatedEntrance {
        TransactionDetailCard(transaction)
    }
}
