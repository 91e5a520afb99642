/*
 * Picks a label and tone for an offer's status chip, and turns an ISO-8601 expiry instant into a
 * short remaining-time hint. It also holds fixed quick-reply suggestions for buyers and sellers.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.data.model.OfferStatus
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import java.time.Instant

/** Quick-reply suggestions offered to buyers. */
val BUYER_QUICK_REPLIES: List<String> = listOf(
    "Is it still available?",
    "What's your final price?",
    "Can you send more photos?",
    "When can I pick it up?",
)

/**
 * Quick-reply suggestions offered to sellers.
 */
val SELLER_QUICK_REPLIES: List<String> = listOf(
    "Yes, it's available",
    "That's my best price",
    "You can pick it up today",
    "Please bring your own scale",
)

/**
 * Status chip for an offer, using the shared chip vocabulary.
 */
@Composable
fun OfferStatusChip(
    status: OfferStatus,
    modifier: Modifier = Modifier,
) {
    val (label, tone) = offerStatusPresentation(status)
    StatusChip(label = label, tone = tone, modifier = modifier)
}

/**
 * Expired, unknown and pending all use the Neutral tone, so only their labels tell them apart.
 */
internal fun offerStatusPresentation(status: OfferStatus): Pair<String, ChipTone> = when (status) {
    OfferStatus.ACCEPTED -> Pair("Accepted", ChipTone.Success)
    OfferStatus.REJECTED -> Pair("Rejected", ChipTone.Error)
    OfferStatus.COMPLETED -> Pair("Completed", ChipTone.Brand)
    OfferStatus.COUNTERED -> Pair("Countered", ChipTone.Warning)
    OfferStatus.EXPIRED -> Pair("Expired", ChipTone.Neutral)
    OfferStatus.UNKNOWN -> Pair("Unknown", ChipTone.Neutral)
    // Any other status is shown as pending.
    else -> Pair("Pending", ChipTone.Neutral)
}

/** Human-readable expiry hint ("Expires in 12 min"), or null when nothing sensible to show. */
fun offerExpiryText(expiresAt: String?, nowMillis: Long = System.currentTimeMillis()): String? {
    if (expiresAt == null) return null
    // A missing or unparseable timestamp yields null instead of throwing.
    val targetMillis = runCatching { Instant.parse(expiresAt).toEpochMilli() }.getOrNull() ?: return null
    // Integer division truncates, so 59 seconds left gives 0, and a past instant gives a negative
    // value; both show "Expiring now".
    val remainingMinutes = (targetMillis - nowMillis) / 60_000
    return when {
        remainingMinutes <= 0 -> "Expiring now"
        // From 60 minutes up, whole hours are shown rounded down, so 150 minutes reads "Expires in
        // 2 h".
        remainingMinutes < 60 -> "Expires in $remainingMinutes min"
        else -> "Expires in ${remainingMinutes / 60} h"
    }
}
