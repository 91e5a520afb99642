/*
 * Renders the unit chip at a given index of items inside a lazy list. It is selected when its unit
 * equals the shared selectedUnit value. Its click runs a SelectUnitAction that changes that value
 * and the view model.
 */
package com.milarel.scrap_exchange_valuation_system.ui.listing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.milarel.scrap_exchange_valuation_system.ui.components.ChoiceChip
import app.viewmodel.ListingViewModel2

class UnitChipContent(
    private val items: List<String>,
    private val selectedUnit: MutableState<String?>,
    private val viewModel: ListingViewModel2,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val unit = items[index]
        val isSelected = selectedUnit.value == unit
        // Remembered per state, unit and view model, so recomposition reuses one action object
        // until any of them changes.
        val onClick = remember(selectedUnit, unit, viewModel) {
            SelectUnitAction(
                unit = unit,
                viewModel = viewModel,
                selectedUnit = selectedUnit,
            )
        }
        ChoiceChip(
            label = unit,
            selected = isSelected,
            onClick = onClick,
        )
    }
}
