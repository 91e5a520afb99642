/*
 * Builds the filter icon button: a touch-target-sized button whose icon comes from
 * FilterButtonLabel and whose click only raises the show-filters flag. The caller owns that flag,
 * and nothing in this class sets it back to false, so hiding the filters must happen elsewhere.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.milarel.scrap_exchange_valuation_system.ui.components.FilterState
import com.milarel.scrap_exchange_valuation_system.ui.theme.Sizes

internal class FilterButtonContent(
    private val showFiltersDelegate: MutableState<Boolean>,
    private val filtersDelegate: State<FilterState>,
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        val touchTarget = Sizes.touchTarget
        IconButton(
            onClick = { onFiltersClick(showFiltersDelegate) },
            modifier = Modifier.size(touchTarget),
        ) {
            FilterButtonLabel(filtersDelegate).invoke()
        }
    }

    companion object {
        /**
         * Assigns true even when the flag is already true, so repeated taps have no further
         * effect.
         */
        private fun onFiltersClick(showFilters: MutableState<Boolean>) {
            showFilters.value = true
        }
    }
}
