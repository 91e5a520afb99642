/*
 * Builds the scrollable body of the cancel-pickup dialog. It shows an explanation that names the
 * counterparty, a warning banner when paidSaid is true, one radio row for each reason, and a
 * free-text detail field. The selection and the detail live in MutableState objects owned by the
 * caller. This is the same codeState that the confirm button reads at tap time, so a reason picked
 * here is what gets submitted.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.milarel.scrap_exchange_valuation_system.data.model.CancelReason
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import com.milarel.scrap_exchange_valuation_system.ui.components.AppTextField
import com.milarel.scrap_exchange_valuation_system.ui.components.BannerTone
import com.milarel.scrap_exchange_valuation_system.ui.components.InlineBanner
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

internal fun CancelPickupDialogReasons(
    pickup: Pickup,
    paidSaid: Boolean,
    reasons: List<CancelReason>,
    isSubmitting: Boolean,
    codeState: MutableState<CancelReason?>,
    detailState: MutableState<String>,
): @Composable () -> Unit = {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(Spacing.xs),
    ) {
        // Falls back to a generic phrase when the pickup has no counterparty or the counterparty
        // has no name.
        val counterpartyName = pickup.counterparty?.name ?: "The other side"
        Text(
            text = "The offer will be closed and the listing goes back on the market. " +
                "$counterpartyName will be told why.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )

        if (paidSaid) {
            val buyerName = pickup.counterparty?.name ?: "The buyer"
            // Requires buyerPayment to be present whenever paidSaid is true. A null here throws
            // NullPointerException and breaks the dialog.
            val buyerPayment = pickup.buyerPayment!!
            InlineBanner(
                message = "If the money never arrived, choose \"I wasn't paid\" so our " +
                    "team checks the buyer's payment. If you received any money, give it " +
                    "back before you cancel: cancelling after being paid is reviewed by " +
                    "our team.",
                tone = BannerTone.Error,
                title = "$buyerName says they paid ${rupees(buyerPayment.amount)}",
            )
        }

        // Tapping anywhere in a row writes that reason to codeState. Each row is at least 48 dp
        // tall and carries the radio-button role, so the whole row is the single tap target and
        // accessibility node.
        reasons.forEach { reason ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .selectable(
                        selected = codeState.value == reason,
                        role = Role.RadioButton,
                        onClick = { codeState.value = reason },
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With onClick set to null, the button only displays state and the row handles the
                // tap, so a tap is not handled twice.
                RadioButton(selected = codeState.value == reason, onClick = null)
                Spacer(Modifier.width(8.dp))
                Text(
                    text = reason.label,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        val detail = detailState.value
        // A change that would go past 300 characters is dropped whole, not cut short, so an
        // oversized paste leaves the old text as it was. The placeholder asks for an explanation
        // when OTHER is chosen and says optional otherwise; this changes only the hint, not
        // whether text is required. Editing is turned off while a submission is running.
        AppTextField(
            value = detail,
            onValueChange = { if (it.length <= 300) detailState.value = it },
            placeholder = if (codeState.value == CancelReason.OTHER) {
                "What happened?"
            } else {
                "Anything to add? (optional)"
            },
            singleLine = false,
            minLines = 2,
            enabled = !isSubmitting,
        )
    }
}
