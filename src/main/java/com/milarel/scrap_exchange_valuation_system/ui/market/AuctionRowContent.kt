/*
 * Lays out one auction list row in three lines: the title with its status, the weight and bid
 * count, and the price with a countdown. Because the title and price use weight(1f), they take the
 * spare width and push the status and countdown to the row's end. The countdown uses the now
 * passed in by the caller.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.Auction
import util.Formats
import java.time.Instant

/** Card body for one auction in the list: title and status, lot size and bid count, and the price with time left while live. */
@Composable
internal fun ColumnScope.AuctionRowContent(auction: Auction, now: Instant) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = auction.title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleSmall,
        )
        AuctionStatus(auction)
    }
    // Pluralises by count: 1 gives "1 bid", while 0 or 3 give "0 bids" or "3 bids".
    Text(
        text = "${Formats.formatQuantity(auction.weightKg, "kg")} · ${auction.bidCount} bid" +
            (if (auction.bidCount == 1) "" else "s"),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The current price is used when set; otherwise the starting price is shown.
        Text(
            text = Formats.formatRate(auction.currentPricePerKg ?: auction.startPricePerKg, "kg"),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleMedium,
        )
        // Non-live auctions show only the price, with no countdown.
        if (auction.isLive) {
            Text(
                text = "Ends in ${countdown(auction.timeLeft(now))}",
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}
