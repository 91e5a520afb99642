/*
 * Draws the filter icon with an accessibility description that reports how many filters are
 * active.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.milarel.scrap_exchange_valuation_system.ui.components.FilterState

internal class FilterButtonLabel(
    private val filtersDelegate: State<FilterState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val activeFilterCount = filtersDelegate.value.sheetCount
        // A count of 3 gives "Filters, 3 on"; a count of 0 or below gives plain "Filters".
        Icon(
            ka.w0_2.a(),
            contentDescription = if (activeFilterCount > 0) "Filters, $activeFilterCount on" else "Filters",
        )
    }
}
