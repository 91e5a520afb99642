/*
 * Click handler for a material chip. It converts the chip's label with Materials.keyOf, then sends
 * the view model a copy of the current filters with only material replaced by that key.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import com.milarel.scrap_exchange_valuation_system.data.model.Materials
import app.viewmodel.MarketViewModel

/**
 * Sets the material filter to the key of the chip's label.
 */
internal class MaterialChipAction(
    private val viewModel: MarketViewModel,
    private val filter: String,
    private val filtersDelegate: androidx.compose.runtime.State<MarketFilters>
) : Function0<Unit> {
    override fun invoke() {
        viewModel.setFilters(
            readFilters(filtersDelegate).copy(
                material = Materials.keyOf(
                    filter
                )
            )
        )
    }
}
