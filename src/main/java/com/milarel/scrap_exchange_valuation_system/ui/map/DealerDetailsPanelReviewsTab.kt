/*
 * Shows the reviews tab label for a dealer's details panel, using the number of reviews the dealer
 * has received.
 */
package com.milarel.scrap_exchange_valuation_system.ui.map

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.milarel.scrap_exchange_valuation_system.R
import com.milarel.scrap_exchange_valuation_system.data.model.DealerProfile

@Composable
internal fun DealerDetailsPanelReviewsTab(dealer: DealerProfile) {
    // The list size fills the string's format argument, so a dealer with no reviews shows a count
    // of zero.
    Text(
        stringResource(R.string.map_tab_reviews, dealer.reviewsReceived.size),
        style = MaterialTheme.typography.labelLarge,
    )
}
