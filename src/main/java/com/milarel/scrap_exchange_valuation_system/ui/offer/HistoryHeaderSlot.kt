/*
 * Draws the section header for the negotiation history list, with a subtitle counting the steps
 * held at construction.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader

internal class HistoryHeaderSlot(
    private val steps: List<ApiOffer>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        SectionHeader(
            title = "Negotiation history",
            subtitle = "${steps.size} step${if (steps.size == 1) "" else "s"}",
        )
    }
}
