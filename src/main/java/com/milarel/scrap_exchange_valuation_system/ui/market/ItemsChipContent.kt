/*
 * Renders one material chip for a list position. The label comes from the item list, and the chip
 * shows as selected when its label equals the active filter string.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.milarel.scrap_exchange_valuation_system.data.model.Materials
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import app.viewmodel.MarketViewModel

internal class ItemsChipContent(
    val items: List<Any?>,
    val activeFilter: String,
    val vm: MarketViewModel,
    val f: State<MarketFilters>,
) : ComposableScreen {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // A non-String entry in items throws ClassCastException.
        val mat = items[index] as String
        ChoiceChip(
            label = mat,
            selected = activeFilter == mat,
            onClick = { vm.setFilters(f.value.copy(material = Materials.keyOf(mat))) },
        )
    }
}
