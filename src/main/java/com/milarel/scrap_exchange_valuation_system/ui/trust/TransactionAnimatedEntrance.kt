/*
 * Renders the summary card for one completed trade inside the shared entrance animation. The
 * amount and a one-line listing summary come first, followed by a divider and label-value rows for
 * counterparty, completion day, payment method, and the optional proof, handover, receipt and
 * pickup details. Whether the trade is a sale changes only the wording, not which fields are read,
 * and each optional row is skipped when its source value is null.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.KeyValueRow
import com.milarel.scrap_exchange_valuation_system.ui.pickup.kg
import com.milarel.scrap_exchange_valuation_system.ui.pickup.rupees
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors
import kotlin.math.abs

@Composable
internal fun TransactionAnimatedEntrance(transaction: TradeTransaction) {
    AnimatedEntrance {
        AppCard(contentPadding = PaddingValues(Spacing.sm)) {
            Text(
                if (transaction.isSale) "You received" else "You paid",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
            Text(
                rupees(transaction.amount),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.headlineMedium,
            )
            Text(
                "${transaction.listingTitle} · ${kg(transaction.weight)} at ${rupees(transaction.pricePerKg)}/kg",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
            // The role label flips with isSale, and a missing counterparty falls back to "Unknown"
            // instead of hiding the row.
            KeyValueRow(if (transaction.isSale) "Buyer" else "Seller", transaction.counterparty?.name ?: "Unknown")
            KeyValueRow("Completed", formatDay(transaction.completedAt))
            KeyValueRow("Paid by", transaction.paymentMethod.label())
            // paymentProofLabel can return null for a status, and then no Payment row is shown.
            paymentProofLabel(transaction.paymentStatus)?.let { KeyValueRow("Payment", it) }
            // Comparing to true treats a null handoverVerified the same as false, so the row
            // appears only when verification is explicitly recorded.
            if (transaction.handoverVerified == true) KeyValueRow("Met in person", "Pickup code entered")
            transaction.receiptCode?.let { KeyValueRow("Receipt", it) }
            transaction.pickup?.let { pickup ->
                // Show the original agreement only when it differs from what was paid.
                val agreed = (pickup.agreedPrice ?: 0.0) * (pickup.agreedWeight ?: 0.0)
                // The 0.01 tolerance ignores floating-point noise. For example, 15.5 kg agreed at
                // 20.0 gives 310.0, so a paid amount of 300.0 shows the row and a paid amount of
                // 310.0 does not.
                if (agreed > 0 && abs(agreed - transaction.amount) >= 0.01) {
                    KeyValueRow("Originally agreed", rupees(agreed))
                }
                pickup.adjustmentNote?.let { KeyValueRow("Adjustment note", it) }
            }
        }
    }
}
