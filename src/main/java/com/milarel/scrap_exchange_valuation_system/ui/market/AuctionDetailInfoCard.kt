/*
 * Renders the auction detail card as stacked texts and key-value rows. Every price shown uses the
 * current price per kg when one exists and otherwise falls back to the starting price. The
 * countdown row appears only while the auction has not ended, and the reserve row appears only
 * when the auction has a reserve.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.Auction
import com.milarel.scrap_exchange_valuation_system.ui.components.KeyValueRow
import util.Formats
import java.time.Instant
import kotlin.math.round

/** Card body: the current or starting price, lot details, time left and any reserve note. */
@Composable
internal fun ColumnScope.AuctionDetailInfoCard(auction: Auction, ended: Boolean, now: Instant) {
    // The label depends only on bidCount, so zero bids reads "Starting price" even if
    // currentPricePerKg is set.
    Text(
        text = if (auction.bidCount == 0) "Starting price" else "Current bid",
        style = MaterialTheme.typography.labelMedium,
    )
    Text(
        text = Formats.formatRate(auction.currentPricePerKg ?: auction.startPricePerKg, "kg"),
        style = MaterialTheme.typography.headlineSmall,
    )
    KeyValueRow("Lot", Formats.formatQuantity(auction.weightKg, "kg"))
    // For example, 12.5 kg at 33.3 per kg gives 416.25, which round turns into 416.0 before
    // formatting.
    KeyValueRow(
        "Lot value now",
        Formats.formatRupees(round(auction.weightKg * (auction.currentPricePerKg ?: auction.startPricePerKg))),
    )
    KeyValueRow("Bids", "${auction.bidCount}")
    if (!ended) KeyValueRow("Ends in", countdown(auction.timeLeft(now)))
    if (auction.hasReserve) {
        KeyValueRow(
            "Reserve",
            when {
                // A known reserve price takes precedence over the met flag, so reserveMet is
                // consulted only when no price is present.
                auction.reservePricePerKg != null ->
                    "${Formats.formatRate(auction.reservePricePerKg, "kg")} (only you see this)"
                auction.reserveMet -> "Met"
                else -> "Not met yet"
            },
        )
    }
}
