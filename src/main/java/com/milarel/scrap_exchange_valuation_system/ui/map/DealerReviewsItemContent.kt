/*
 * Builds a lazy-list item lambda that draws the entry at each index as a ReviewRow; an entry that
 * is not a DealerReview fails the cast.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.DealerReview

fun dealerReviewsItemContent(
    items: List<Any?>,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    ReviewRow(items[index] as DealerReview)
}
