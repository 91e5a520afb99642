/*
 * Renders the "All" material chip, which shows as selected when no material filter is set and
 * clears that filter when tapped.
 */
package com.milarel.scrap_exchange_valuation_system.ui.market

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import app.viewmodel.MarketViewModel

internal class AllFilterChipContent(
    val vm: MarketViewModel,
    val f: State<MarketFilters>,
) : ContentSlot {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ChoiceChip(
            label = "All",
            selected = f.value.material == null,
            onClick = { vm.setFilters(f.value.copy(material = null)) },
        )
    }
}
