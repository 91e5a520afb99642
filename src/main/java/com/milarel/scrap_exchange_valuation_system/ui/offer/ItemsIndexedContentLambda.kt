/*
 * Draws one row of the negotiation history list as a chat-style card for the offer at the given
 * index. The row's side, colours and heading all depend on whether that offer's buyerId matches
 * the buyerId of currentOffer. The card shows a status chip, the per-kilogram price times the
 * weight, and a computed total. Each row enters through AnimatedEntrance with a delay that
 * staggerDelay derives from its index.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.staggerDelay
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing
import util.formatQuantity
import util.formatRate
import util.formatRupees
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Text

class ItemsIndexedContentLambda(
    private val items: List<ApiOffer>,
    private val currentOffer: ApiOffer
) {
    @Composable
    fun invoke(item: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws IndexOutOfBoundsException.
        val offer = items[index]
        val isBuyer = offer.buyerId == currentOffer.buyerId
        // An offer with no parent is always labelled "Initial offer", whichever side it matches.
        // Only offers that have a parent get a buyer or seller counter label.
        val heading = when {
            offer.parentOfferId == null -> "Initial offer"
            isBuyer -> "Buyer countered"
            else -> "Seller countered"
        }
        AnimatedEntrance(delayMillis = staggerDelay(index)) {
            // Matching rows align to the start and the others to the end. Because the card fills
            // 85% of the width, the two sides read like opposite chat bubbles.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = if (isBuyer) Arrangement.Start else Arrangement.End
            ) {
                AppCard(
                    modifier = Modifier.fillMaxWidth(0.85f),
                    containerColor = if (isBuyer) MaterialTheme.colorScheme.surfaceContainerHighest else MaterialTheme.colorScheme.primaryContainer,
                    elevated = false,
                    padding = Spacing.xs
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = heading,
                            color = if (isBuyer) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onPrimaryContainer,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.labelLarge,
                            modifier = Modifier.weight(1f)
                        )
                        OfferStatusChip(offer.status)
                    }
                    Text(
                        text = "${formatRupees(offer.price, suffix = "kg")} × ${
                            formatQuantity(
                                offer.weight,
                                "kg"
                            )
                        }",
                        color = if (isBuyer) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onPrimaryContainer,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // The total is price multiplied by weight before formatting, so price 20 and
                    // weight 5 give 100. The text uses the side's content colour at 80% alpha.
                    Text(
                        text = "Total ${formatRate(offer.price * offer.weight)}",
                        color = if (isBuyer) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f) else MaterialTheme.colorScheme.onPrimaryContainer.copy(
                            alpha = 0.8f
                        ),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
