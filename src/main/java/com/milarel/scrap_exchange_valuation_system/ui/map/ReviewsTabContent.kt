/*
 * Renders the Reviews tab label from a formatted string resource, filling its argument with the
 * number of entries in the dealer's reviewsReceived list. An empty list therefore shows a count of
 * 0.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.data.model.DealerProfile

/** Slot content: reviews label showing the review count. */
internal class ReviewsTabContent(private val dealer: DealerProfile) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The count comes from the list size, not from dealer.reviewCount, which the panel header
        // shows.
        Text(
                stringResource(
                        R.string.map_tab_reviews,
                        dealer.reviewsReceived.size
                ),
                style = MaterialTheme.typography.labelLarge
        )
    }
}
