/*
 * Wraps one negotiation step in a borderless card 85% of the row's width, aligned to the start or
 * the end by side so the history reads as a two-sided exchange. Colors and label come from the
 * caller, and the card body is delegated to StepCardRowSlot.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer
import com.milarel.scrap_exchange_valuation_system.ui.components.AppCard
import com.milarel.scrap_exchange_valuation_system.ui.theme.Spacing

internal class StepCardSlot(
    private val isBuyer: Boolean,
    private val container: Color,
    private val step: ApiOffer,
    private val content: Color,
    private val label: String,
) {
    @Composable
    operator fun invoke() {
        // Buyer steps line up at the start, seller steps at the end
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (isBuyer) Arrangement.Start else Arrangement.End,
        ) {
            // fillMaxWidth(0.85f) leaves a 15% gap on the opposite side, which keeps buyer and
            // seller cards visibly offset.
            AppCard(
                modifier = Modifier.fillMaxWidth(0.85f),
                containerColor = container,
                hasBorder = false,
                contentPadding = PaddingValues(Spacing.xs),
            ) {
                // The card's ColumnScope is passed through so the row slot's three children stack
                // vertically.
                StepCardRowSlot(step = step, content = content, label = label)(this)
            }
        }
    }
}
