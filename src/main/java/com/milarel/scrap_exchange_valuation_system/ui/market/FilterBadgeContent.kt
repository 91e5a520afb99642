/*
 * Renders the active filter count as badge text, reading sheetCount from the shared filter state
 * on each composition so the number follows state changes.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.milarel.scrap_exchange_valuation_system.ui.components.FilterState

internal class FilterBadgeContent(
    private val filtersDelegate: State<FilterState>,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            text = filtersDelegate.value.sheetCount.toString(),
        )
    }
}
