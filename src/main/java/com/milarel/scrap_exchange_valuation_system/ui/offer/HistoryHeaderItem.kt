/*
 * Renders the negotiation history section header, with a subtitle counting the given steps.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.data.model.ApiOffer
import com.milarel.scrap_exchange_valuation_system.ui.components.SectionHeader

internal class HistoryHeaderItem(private val steps: List<ApiOffer>) {
    @Composable
    fun LazyItemScope.invoke() {
        // The plural "s" is dropped only for exactly one step: one gives "1 step", while zero or
        // three give "0 steps" or "3 steps".
        SectionHeader(
            title = "Negotiation history",
            subtitle = "${steps.size} step${if (steps.size == 1) "" else "s"}"
        )
    }
}
