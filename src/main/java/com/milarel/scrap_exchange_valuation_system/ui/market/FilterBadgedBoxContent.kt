/*
 * Draws a badge holding the filter count inside a box scope, and draws nothing when the count is
 * zero or below.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.milarel.scrap_exchange_valuation_system.ui.components.FilterState

internal class FilterBadgedBoxContent(
    private val filtersDelegate: State<FilterState>,
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        if (filtersDelegate.value.sheetCount > 0) {
            Badge {
                // The badge text reads the same state object, so the visibility check and the
                // shown number come from one source.
                FilterBadgeContent(filtersDelegate).invoke(this)
            }
        }
    }
}
