/*
 * Renders one tappable offer card. The left column shows the buyer avatar and name, the status
 * chips and the weight. The right column shows the per-kg rate and the total value. When isActive
 * is true the card gets a different container colour and an extra "Viewing" chip. A tap calls
 * onSelectOffer with this offer.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.Avatar
import com.milarel.scrap_exchange_valuation_system.ui.components.ChipTone
import com.milarel.scrap_exchange_valuation_system.ui.components.StatusChip
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import util.Formats

/** Single offer card inside the Compare tab. */
@Composable
internal fun CompareTabOfferCard(
    bid: ApiOffer,
    isActive: Boolean,
    onSelectOffer: (ApiOffer) -> Unit
) {
    val tokens = MaterialTheme.typography
    val colors = MaterialTheme.colorScheme
    // isActive picks surfaceContainerLowest over surface, so the offer being viewed stands out
    // from the others.
    AppCard(
        containerColor = if (isActive) colors.surfaceContainerLowest else colors.surface,
        onClick = { onSelectOffer(bid) }
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No image is supplied, only the buyer name, which is null when the offer has no
            // buyer.
            Avatar(null, name = bid.buyer?.name, size = Sizes.avatarSm)
            // weight(1f) gives this column all leftover width, keeping the price column at its
            // natural size against the right edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(Spacing.xs)
            ) {
                // Falls back to the literal "Buyer" when either buyer or its name is null.
                Text(text = bid.buyer?.name ?: "Buyer", style = tokens.titleSmall)
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                    OfferStatusChip(bid.status)
                    // The second chip appears only on the active card, alongside the offer's own
                    // status chip.
                    if (isActive) StatusChip("Viewing", tone = ChipTone.Brand)
                }
                Text(
                    text = Formats.formatQuantity(bid.weight, "kg"),
                    color = colors.onSurfaceVariant,
                    style = tokens.bodySmall
                )
            }
            // End alignment right-aligns the rate and total even when their text widths differ.
            Column(
                verticalArrangement = Arrangement.spacedBy(Spacing.xs),
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = Formats.formatRate(bid.price, "kg"),
                    color = colors.primary,
                    fontWeight = FontWeight.SemiBold,
                    style = tokens.titleSmall
                )
                // The total is weight times price, so 50 kg at 12 per kg passes 600 to
                // formatRupees.
                Text(
                    text = "Total ${Formats.formatRupees(bid.weight * bid.price)}",
                    color = colors.onSurfaceVariant,
                    style = tokens.labelSmall
                )
            }
        }
    }
}
