/*
 * Wraps one transaction and its two callbacks into a lazy-list item that draws the transaction's
 * detail content inside an AppCard, passing both callbacks through unchanged.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.DisputeSummary
import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard

internal class TransactionDetailCardSlot(
    private val transaction: TradeTransaction,
    private val onReportProblem: (TradeTransaction) -> Unit,
    private val onOpenDispute: (DisputeSummary) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    /**
     * The LazyItemScope argument is not used, so the output depends only on the captured fields.
     */
    @Composable override fun invoke(scope: LazyItemScope) {
        AppCard {
            TransactionDetailCardContent(transaction, onReportProblem, onOpenDispute)
        }
    }
}
