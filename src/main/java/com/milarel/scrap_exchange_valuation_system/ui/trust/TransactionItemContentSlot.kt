/*
 * Lazy-list item content that casts the item at an index to a TradeTransaction and draws its row
 * inside an entrance animation, using staggerDelay of that index as the delay.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.staggerDelay

internal class TransactionItemContentSlot(
    private val items: List<Any?>,
    private val onOpenTransaction: (Int) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable override fun invoke(scope: LazyItemScope, index: Int) {
        // Any element that is not a TradeTransaction, including null, makes this cast throw.
        val transaction = items[index] as TradeTransaction
        AnimatedEntrance(delayMillis = staggerDelay(index)) {
            TransactionRowSlot(transaction, onOpenTransaction)()
        }
    }
}
