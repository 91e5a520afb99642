/*
 * Builds the list item for the step at a given index: it decides whether that step came from the
 * same buyer as the current offer, picks a label and a color pair from that, and plays a staggered
 * entrance before drawing the step card.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer
import com.milarel.scrap_exchange_valuation_system.ui.components.AnimatedEntrance
import com.milarel.scrap_exchange_valuation_system.ui.components.staggerDelay

class StepItemLambda(
    private val items: List<ApiOffer>,
    private val currentOffer: ApiOffer,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val offer = items[index]
        val isBuyer = offer.buyerId == currentOffer.buyerId
        // A step without a parent offer is labelled as the initial offer no matter who made it;
        // otherwise the buyer check picks the counter label.
        val label = when {
            offer.parentOfferId == null -> "Initial offer"
            isBuyer -> "Buyer countered"
            else -> "Seller countered"
        }
        val container = if (isBuyer) MaterialTheme.colorScheme.surfaceContainerHigh else MaterialTheme.colorScheme.primaryContainer
        val content = if (isBuyer) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onPrimaryContainer
        AnimatedEntrance(
            delayMillis = staggerDelay(index),
            content = {
                StepCardSlot(isBuyer, container, offer, content, label)()
            },
        )
    }
}
