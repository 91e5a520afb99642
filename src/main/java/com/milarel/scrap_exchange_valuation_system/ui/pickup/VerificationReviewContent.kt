/*
 * Draws the review step of a pickup inside an existing column, reading everything from the Pickup
 * and never submitting anything itself. Its buttons only set one of the three MutableState flags
 * the caller owns, so the caller decides which dialog to show and performs the request. Which
 * buttons appear depends on pickup.can(...), and every button is disabled while isSubmitting is
 * true. The buyer and the seller get different headings, and only the seller sees the stale-photo
 * warning.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.GhostButton
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.MoneyOff
import app.common.ApiConfig

/**
 * The review panel: the final photos and weighed terms, a warning to the seller if any of those
 * photos was taken well before the weighing was sent, then confirm / request-changes, and a way to
 * report a payment that was not received.
 */
@Composable
internal fun ColumnScope.VerificationReviewContent(
    pickup: Pickup,
    isSubmitting: Boolean,
    showPaidDialog: MutableState<Boolean>,
    showRejectDialog: MutableState<Boolean>,
    showNotReceived: MutableState<Boolean>,
) {
    // The buyer is shown a waiting message that names the counterparty, or "The seller" when no
    // name is known; the seller is asked to check the terms.
    SectionTitle(
        if (pickup.isBuyer) "Waiting for the seller" else "Review the final terms",
        if (pickup.isBuyer) "${pickup.counterparty?.name ?: "The seller"} is checking your photos and numbers."
        else "Check the photos and the weighed amount before completing the deal.",
    )

    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // A null photo list gives an empty row; each stored photo path goes through
        // ApiConfig.resolveMediaUrl before it is loaded.
        items(pickup.verificationPhotos ?: emptyList()) { photo ->
            AsyncImage(
                model = ApiConfig.resolveMediaUrl(photo),
                contentDescription = "Verification photo",
                modifier = Modifier
                    .size(96.dp)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop,
            )
        }
    }

    // The comparison is drawn only when both the final weight and the final price are present; if
    // either is missing, it is skipped.
    if (pickup.finalWeight != null && pickup.finalPrice != null) {
        TermsComparison(pickup, pickup.finalWeight, pickup.finalPrice)
    }

    // The second argument is true only for the seller, so the same weight check is passed
    // differently depending on who is viewing.
    pickup.weightCheck?.let { WeightCheckNote(it, !pickup.isBuyer) }

    // A null count reads as zero; 1 gives "1 photo was", and 3 gives "3 photos were".
    val stalePhotos = pickup.oldPhotos ?: 0
    if (stalePhotos > 0 && !pickup.isBuyer) {
        InlineBanner(
            "${if (stalePhotos == 1) "1 photo was" else "$stalePhotos photos were"} taken hours or days " +
                "before the weighing was sent. Check that the photos show this scrap before you confirm.",
            tone = BannerTone.Warning,
        )
    }

    pickup.adjustmentNote?.let {
        Text("Buyer's note: $it", style = MaterialTheme.typography.bodyMedium, color = PickupColors.textPrimary)
    }

    // Clicking only opens the paid dialog through the shared flag; completing the deal happens
    // wherever the caller handles that dialog.
    if (pickup.can("confirmCompletion")) {
        PrimaryButton(
            text = "Confirm and complete deal",
            onClick = { showPaidDialog.value = true },
            enabled = !isSubmitting,
            icon = Icons.Outlined.CheckCircle,
        )
    }
    if (pickup.can("rejectTerms")) {
        OutlineButton(
            text = "Request changes",
            onClick = { showRejectDialog.value = true },
            enabled = !isSubmitting,
        )
    }
    // Reporting a missing payment needs the same permission as confirming, plus existing deal
    // proof, so without proof the button does not appear at all.
    if (pickup.can("confirmCompletion") && pickup.hasDealProof) {
        GhostButton(
            text = "Payment not received",
            onClick = { showNotReceived.value = true },
            enabled = !isSubmitting,
            icon = Icons.Outlined.MoneyOff,
        )
    }
}
