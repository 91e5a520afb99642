/*
 * Adapts a review list to a lazy list's item callback, which passes in the scope and an index, and
 * draws the review at that index with ReviewRow.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.DealerReview

internal class ReviewItemContent(private val items: List<DealerReview>) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
            scope: LazyItemScope,
            index: Int
    ) {
        // The index must lie within items, or the lookup throws; the scope goes unused.
        val review = items[index]
        ReviewRow(review)
    }
}
