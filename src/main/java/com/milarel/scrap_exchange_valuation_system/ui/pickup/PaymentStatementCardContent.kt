/*
 * Builds the card content showing the payment the buyer declared. The subtitle depends on whether
 * the pickup status is COMPLETED. A one-line summary gives the amount, the method label and ", at
 * a shop" when paidAtShop is set. An optional transaction ID and a "Correct it" button may follow.
 * The button only sets the caller-held editingState to true; what that shows is decided by whoever
 * owns the state.
 */
package com.milarel.scrap_exchange_valuation_system.ui.pickup

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.milarel.scrap_exchange_valuation_system.data.model.BuyerPayment
import com.milarel.scrap_exchange_valuation_system.data.model.Pickup
import com.milarel.scrap_exchange_valuation_system.data.model.PickupStatus
import com.milarel.scrap_exchange_valuation_system.ui.components.OutlineButton
import com.milarel.scrap_exchange_valuation_system.ui.trust.label

internal fun PaymentStatementCardContent(
    pickup: Pickup,
    seller: String,
    declared: BuyerPayment,
    editingState: MutableState<Boolean>,
    isSubmitting: Boolean,
): @Composable ColumnScope.() -> Unit = {
    SectionTitle(
        title = "Your payment",
        subtitle = if (pickup.status == PickupStatus.COMPLETED) {
            "$seller confirmed it. It is part of the deal receipt."
        } else {
            "$seller checks this in their own app, then confirms the deal."
        },
    )
    val summary = rupees(declared.amount) + " by " + declared.method.label() +
        if (declared.paidAtShop) ", at a shop" else ""
    Text(
        text = summary,
        color = PickupColors.textPrimary,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.bodyLarge,
    )
    declared.transactionRef?.let {
        // Shown only when transactionRef is non-null. It uses monospace so the reference's
        // characters are easy to compare.
        Text(
            text = "Transaction ID $it",
            color = PickupColors.textSecondary,
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    if (pickup.canDeclarePayment == true) {
        // canDeclarePayment is nullable, and null counts as not allowed, so the button appears
        // only when the value is exactly true. The button is disabled while a submission is
        // running.
        OutlineButton(
            text = "Correct it",
            onClick = { editingState.value = true },
            enabled = !isSubmitting,
        )
    }
}
