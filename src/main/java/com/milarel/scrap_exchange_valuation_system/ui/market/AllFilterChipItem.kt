/*
 * Draws the "All" chip of a lazy filter row. The chip shows as selected while the filters hold no
 * material. Tapping it sends the view model a copy of the current filters with only material
 * cleared.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import app.viewmodel.MarketViewModel

/**
 * "All" material chip item.
 */
internal class AllFilterChipItem(
    private val viewModel: MarketViewModel,
    private val filtersDelegate: androidx.compose.runtime.State<MarketFilters>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * `clearMaterialFilter(...)` clears the material filter, keeping the others.
     */
    private fun clearMaterialFilter() {
        viewModel.setFilters(readFilters(filtersDelegate).copy(material = null))
    }

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // This branch redraws the chip. The earlier chip is kept only when changed has bit 16 set
        // and bit 1 clear and the composer is skipping.
        if (changed and 0b10001 != 0b10000 || !composer.skipping) {
            ChoiceChip("All", readFilters(filtersDelegate).material == null, { clearMaterialFilter() })
        } else {
            composer.skipToGroupEnd()
        }
    }
}
