/*
 * Renders the verification step of a pickup, with wording and actions that depend on whether the
 * viewer is the buyer. invoke composes a title, a row of verification photos built by the
 * companion helper, optional terms and notes, then action buttons gated by pickup.can. The two
 * buttons do not act directly: they only set the shared MutableState flags to true, which the
 * owner of those states reads to show its dialogs.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.components.PrimaryButton
import h3.i_2
import k2.o_2
import u1.eb_2
import u1.gc_2
import w9.x8_2
import x9.f1_2
import x9.we_2

/** Card content shown while the final terms of a pickup are being verified. */
internal class VerificationReviewLambda(
    private val pickup: Pickup,
    private val isSubmitting: Boolean,
    private val showPaidDialog: MutableState<Boolean>,
    private val showRejectDialog: MutableState<Boolean>,
) {
    @Composable
    fun a1.a0_2.invoke() {
        // The buyer waits while the seller reviews; a buyer whose counterparty is null sees "The
        // seller is checking your photos and numbers."
        val title = if (pickup.isBuyer) "Waiting for the seller" else "Review the final terms"
        val detail = if (pickup.isBuyer) {
            "${pickup.counterparty?.name ?: "The seller"} is checking your photos and numbers."
        } else {
            "Check the photos and the weighed amount before completing the deal."
        }
        SectionTitle(title, detail)

        LazyRow(horizontalArrangement = a1.i_2.g(8f)) { buildVerificationPhotos(pickup, this) }

        // The comparison appears only when both final values exist; a weight without a price shows
        // nothing.
        if (pickup.finalWeight != null && pickup.finalPrice != null) {
            TermsComparison(pickup, pickup.finalWeight, pickup.finalPrice)
        }

        // The buyer argument is the negation of pickup.isBuyer, so it is true when the seller is
        // viewing.
        pickup.weightCheck?.let { WeightCheckNote(it, buyer = !pickup.isBuyer) }
        pickup.adjustmentNote?.let {
            eb_2.b(
                text = "Buyer's note: $it",
                color = PickupColors.textPrimary,
                style = gc_2.a.current.l,
            )
        }

        // Each button shows only when the pickup allows that action, and both are disabled while
        // isSubmitting is true.
        if (pickup.can("confirmCompletion")) {
            PrimaryButton(
                "Confirm and complete deal",
                { openPaidDialogLambda() },
                enabled = !isSubmitting,
                icon = we_2.a(),
            )
        }

        if (pickup.can("rejectTerms")) {
            OutlineButton(
                "Request changes",
                { openRejectDialogLambda() },
                enabled = !isSubmitting,
            )
        }
    }

    companion object {
        fun buildVerificationPhotos(
            pickup: Pickup,
            itemScope: LazyListScope,
        ) {
            // A null photo list is treated as empty, so the row adds no items.
            val photos = pickup.verificationPhotos ?: emptyList()

            itemScope.items(photos) { photo ->
                j7.l_2.b(
                    model = x8_2.b(photo),
                    contentDescription = "Verification photo",
                    modifier = f1_2
                        .a(androidx.compose.foundation.layout.d_2.n(o_2.K, 96f), h1.e_2.a(12f)),
                    contentScale = i_2.a,
                )
            }
        }
    }

    /**
     * This only raises the flag; lowering it is left to whoever owns the state.
     */
    private fun openRejectDialogLambda() {
        showRejectDialog.value = true
    }

    private fun openPaidDialogLambda() {
        showPaidDialog.value = true
    }
}
