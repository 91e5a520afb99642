/*
 * Models an auction over a listing, with per-kg pricing, bids and reserve state. Title, weight,
 * live status and remaining time are all derived from these fields.
 */
package com.milarel.scrap_exchange_valuation_system.data.model

import java.time.Duration
import java.time.Instant

data class Auction(
    val id: Int = 0,
    val listingId: Int = 0,
    val startPricePerKg: Double = 0.0,
    val minIncrementPerKg: Double = 0.0,
    val currentPricePerKg: Double? = null,
    val bidCount: Int = 0,
    val endsAt: String = "",
    val status: String = "",
    val minimumBid: Double? = null,
    val hasReserve: Boolean = false,
    val reserveMet: Boolean = true,
    val reservePricePerKg: Double? = null,
    val isMine: Boolean = false,
    val imLeading: Boolean = false,
    val winningOfferId: Int? = null,
    val listing: AuctionLot? = null,
    val bids: List<AuctionBid> = emptyList()
) {
    /**
     * Falls back to the id when no listing is attached, so id 7 gives "Auction #7".
     */
    val title: String get() = listing?.title ?: "Auction #$id"
    val weightKg: Double get() = listing?.weight ?: 0.0
    /**
     * This is an exact, case-sensitive match, so any other status string counts as not live.
     */
    val isLive: Boolean get() = status == "LIVE"

    /** Remaining time computed from the device clock (endsAt is an ISO instant). */
    fun timeLeft(now: Instant = Instant.now()): Duration =
        runCatching { Duration.between(now, Instant.parse(endsAt)).coerceAtLeast(Duration.ZERO) }
            .getOrDefault(Duration.ZERO)
}
