/*
 * Lays out the body of one negotiation step card: a header row with the step label and status
 * chip, a unit-price-times-weight line, and the total price in a dimmer tone. All text uses the
 * content color supplied by the caller, so it matches the card background chosen upstream.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer
import app.common.FormatUtils.formatPrice as formatCurrency
import app.common.FormatUtils.formatPricePerUnit
import app.common.FormatUtils.formatQuantity as formatWeight

internal class StepCardRowSlot(
    private val step: ApiOffer,
    private val content: Color,
    private val label: String,
) {
    @Composable
    operator fun invoke(item: ColumnScope) {
        // The label takes all spare width through weight(1f), which pushes the status chip to the
        // row's end.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = content,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge,
            )
            OfferStatusChip(status = step.status)
        }
        Text(
            text = "${formatPricePerUnit(step.price, "kg")} \u00D7 ${formatWeight(step.weight, "kg")}",
            color = content,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The total is weight times price, so 120 kg at 2.5 per kg gives 300 before formatting;
        // the 0.8 alpha dims it below the lines above.
        Text(
            text = "Total ${formatCurrency(step.weight * step.price)}",
            color = content.copy(alpha = 0.8f),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
