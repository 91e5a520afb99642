/*
 * Lays out a completed trade in a column. It shows a received-or-paid label, the rupee amount, and
 * a line with the listing, weight and per-kg price. Key-value rows follow for the counterparty,
 * the completion day and the payment method. When a pickup record exists, it may add the agreed
 * total and an adjustment note.
 */
package com.milarel.scrap_exchange_valuation_system.ui.trust

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.milarel.scrap_exchange_valuation_system.data.model.TradeTransaction
import com.milarel.scrap_exchange_valuation_system.ui.components.KeyValueRow
import com.milarel.scrap_exchange_valuation_system.ui.pickup.kg
import com.milarel.scrap_exchange_valuation_system.ui.pickup.rupees
import com.milarel.scrap_exchange_valuation_system.ui.theme.extendedColors

@Composable
internal fun ColumnScope.TransactionDetailRows(transaction: TradeTransaction) {
    // isSale switches the wording between a sale and a purchase, and the Buyer/Seller label below
    // uses the same flag.
    Text(
        text = if (transaction.isSale) "You received" else "You paid",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelMedium,
    )
    Text(
        text = rupees(transaction.amount),
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.headlineMedium,
    )
    Text(
        text = "${transaction.listingTitle} · " +
            "${kg(transaction.weight)} at " +
            "${rupees(transaction.pricePerKg)}/kg",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
    HorizontalDivider(color = MaterialTheme.extendedColors.hairline)
    KeyValueRow(
        label = if (transaction.isSale) "Buyer" else "Seller",
        value = transaction.counterparty?.name ?: "Unknown",
    )
    KeyValueRow(
        label = "Completed",
        value = formatDay(transaction.completedAt),
    )
    KeyValueRow(
        label = "Paid by",
        value = transaction.paymentMethod.label(),
    )

    // With no pickup record the function returns early, so neither pickup row is shown.
    val pickup = transaction.pickup ?: return
    // Only show the originally agreed total when it differs from what was actually paid
    val agreedTotal = (pickup.agreedPrice ?: 0.0) * (pickup.agreedWeight ?: 0.0)
    // A missing agreed price or weight makes the product 0, which hides the row. The 0.01
    // tolerance absorbs floating-point noise: 12.5 × 40.0 = 500.0 against a paid 500.0 shows
    // nothing, while a paid 480.0 shows 500.0.
    if (agreedTotal > 0 && kotlin.math.abs(agreedTotal - transaction.amount) >= 0.01) {
        KeyValueRow(label = "Originally agreed", value = rupees(agreedTotal))
    }
    val note = pickup.adjustmentNote
    if (note != null) {
        KeyValueRow(label = "Adjustment note", value = note)
    }
}
