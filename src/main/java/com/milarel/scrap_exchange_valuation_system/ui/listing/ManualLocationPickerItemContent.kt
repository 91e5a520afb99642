/*
 * Supplies the body of each item in a lazy list of location suggestions as a ChoiceChip. A chip is
 * selected when its string matches the resolved location name, and a tap reports that string
 * through onSelectCity.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import app.viewmodel.ListingUiState

class ManualLocationPickerItemContent(
    private val items: List<Any?>,
    private val state: ListingUiState,
    private val onSelectCity: (String) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // Throws ClassCastException if the item at this index is not a String.
        val suggestion = items[index] as String
        val isSelected = state.resolvedLocationName == suggestion
        ChoiceChip(
            label = suggestion,
            selected = isSelected,
            onClick = { onSelectCity(suggestion) },
        )
    }
}
